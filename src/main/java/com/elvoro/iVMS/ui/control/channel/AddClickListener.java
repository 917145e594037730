package com.elvoro.iVMS.ui.control.channel;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.elvoro.iVMS.data.favorite.ChannelStore;
import com.elvoro.iVMS.entity.GroupInfo;
import com.elvoro.iVMS.ui.component.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Confirms creating a favorite group from the typed name and the currently checked channels.
 */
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
    // An empty name shows an error message in the activity's dialog and creates nothing.
    if (TextUtils.isEmpty(this.input.getText().toString())) {
      String spaceMessage = this.activity.getResources()
        .getString(2131361848);

      this.activity.dialog.setMessage(spaceMessage);
      this.activity.dialog.show();
      return;
    }

    GroupInfo group = new GroupInfo(this.input.getText().toString());

    // addGroup returns false for a name it rejects, and that branch shows the exists message.
    if (ChannelStore.getInstance().addGroup(group)) {
      // Scans local devices first, then EZVIZ devices, and stops at the first checked channel.
      boolean hasSelected = false;

      for (DeviceGroup deviceGroup : (ArrayList<DeviceGroup>) this.activity.deviceGroups) {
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
        for (DeviceGroup deviceGroup : (ArrayList<DeviceGroup>) this.activity.ezvizGroups) {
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

      // The group has already been added to the store by this point, even when no channel is
      // checked and only a toast is shown.
      if (!hasSelected)
        ToastHelper.showToast(this.activity, 2131361889);
      else {
        List allGroups = new ArrayList();
        allGroups.addAll(this.activity.deviceGroups);
        allGroups.addAll(this.activity.ezvizGroups);
        ChannelListActivity.access$2300(this.activity, this.input.getText().toString(), (List) allGroups);
        // The input is cleared only after a successful creation, so the name stays after an error.
        this.input.setText("");
      }

    }
    else
    {
      String existMessage = this.activity.getResources()
        .getString(2131361847);

      this.activity.dialog.setMessage(existMessage);
      this.activity.dialog.show();
      return;
    }
  }
}
