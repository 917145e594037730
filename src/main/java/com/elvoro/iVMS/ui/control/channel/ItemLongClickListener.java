/*
 * Handles long presses by reading the row tags set by ChannelListAdapter. Only rows tagged
 * ItemType.FAVORITE, which are favourite group rows, open the delete dialog and consume the press.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.view.View;
import android.widget.AdapterView;

import com.elvoro.iVMS.common.type.ItemType;
import com.elvoro.iVMS.ui.control.channel.device.DeviceChannelGroup;
import com.jalvadex.enongzi.R;

final class ItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final ChannelListActivity activity;

  ItemLongClickListener(ChannelListActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    boolean result = false;

    ItemType itemType = (ItemType) view.getTag(R.id.navajowhite);
    if (null == itemType) {
      // Untagged rows return false, leaving the press unhandled.
      return result;
    }

    if (itemType.equals(ItemType.FAVORITE))
    {
      // The cast requires the group tagged on a FAVORITE row to be a DeviceChannelGroup.
      ChannelListActivity.showDeleteDialog(this.activity, (DeviceChannelGroup) view.getTag(R.id.peachpuff));
      result = true;
    }

    return result;
  }
}
