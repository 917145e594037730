/*
 * Handles the confirm button of the dialog that names a new favourite group. An empty name or one
 * that is already taken is reported through the activity's shared warningDialog. Otherwise the
 * handler looks for a checked channel, first in localGroups and then in nvrGroups. If it finds
 * one, it passes every group from both lists to the activity's addFavoriteFolder.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.elvoro.iVMS.data.favorite.ChannelStore;
import com.elvoro.iVMS.entity.GroupInfo;
import com.elvoro.iVMS.ui.component.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class AddClickListener
  implements DialogInterface.OnClickListener
{
  private EditText input;
  final ChannelListActivity activity;

  public AddClickListener(ChannelListActivity activity, EditText input)
  {
    this.activity = activity;
    this.input = input;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // TextUtils.isEmpty only tests for null or length zero, so a name made only of spaces passes
    // this check.
    if (TextUtils.isEmpty(this.input.getText().toString())) {
      String spaceMessage = this.activity.getResources()
        .getString(2131361848);

      this.activity.warningDialog.setMessage(spaceMessage);
      this.activity.warningDialog.show();
      return;
    }

    GroupInfo group = new GroupInfo(this.input.getText().toString());

    // addGroup returns false for a name already taken, and that branch shows the exists message.
    if (ChannelStore.getInstance().addGroup(group)) {
      boolean hasSelected = false;

      // The scan stops at the first checked channel; nvrGroups is only searched when no channel in
      // localGroups is checked.
      for (DeviceGroup deviceGroup : (ArrayList<DeviceGroup>) this.activity.localGroups) {
        Iterator iterator = deviceGroup.children.iterator();
        while (iterator.hasNext()) {
          ChannelConfig item = (ChannelConfig) iterator.next();

          if (item.checked) {
            hasSelected = true;
            break;
          }

        }

        if (hasSelected) {
          break;
        }

      }

      if (!hasSelected) {
        for (DeviceGroup deviceGroup : (ArrayList<DeviceGroup>) this.activity.nvrGroups) {
          Iterator iterator = deviceGroup.children.iterator();
          while (iterator.hasNext()) {
            ChannelConfig item = (ChannelConfig) iterator.next();

            if (item.checked) {
              hasSelected = true;
              break;
            }
          }

          if (hasSelected) {
            break;
          }
        }

      }

      // addGroup only checked the name: with no channel checked, nothing is stored and only a
      // toast is shown.
      if (!hasSelected)
        ToastHelper.makeText(this.activity, 2131361889, Toast.LENGTH_SHORT).show();
      else {
        // Local groups come first, then nvrGroups, and every group is passed, not only those with
        // checks; clearing the field afterwards makes the next opening of the dialog start empty.
        List allGroups = new ArrayList();
        allGroups.addAll(this.activity.localGroups);
        allGroups.addAll(this.activity.nvrGroups);
        ChannelListActivity.addFavoriteFolder(this.activity, this.input.getText().toString(), (ArrayList) allGroups);
        this.input.setText("");
      }

    }
    else
    {
      String existMessage = this.activity.getResources()
        .getString(2131361847);

      this.activity.warningDialog.setMessage(existMessage);
      this.activity.warningDialog.show();
      return;
    }
  }
}
