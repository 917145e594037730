/*
 * Dialog button handler that passes the favourite group chosen on a long press to the activity's
 * deleteFavoriteGroup.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.content.DialogInterface;

import com.elvoro.iVMS.ui.control.channel.device.DeviceChannelGroup;

final class DeleteClickListener
  implements DialogInterface.OnClickListener
{
  /**
   * Comes from the R.id.peachpuff tag of the long-pressed FAVORITE row, via showDeleteDialog.
   */
  private final DeviceChannelGroup channelItem;
  final ChannelListActivity activity;

  DeleteClickListener(ChannelListActivity activity, DeviceChannelGroup channelItem)
  {
    this.activity = activity;
    this.channelItem = channelItem;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    ChannelListActivity.deleteFavoriteGroup(this.activity, this.channelItem);
  }
}
