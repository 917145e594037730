package com.elvoro.iVMS.ui.control.channel;

import android.content.DialogInterface;

import com.elvoro.iVMS.ui.control.channel.favorite.FavoriteGroup;

/**
 * Dialog button that passes the given favorite group to the activity for deletion.
 */
final class DeleteClickListener
  implements DialogInterface.OnClickListener
{
  private final FavoriteGroup channelItem;
  final ChannelListActivity activity;

  DeleteClickListener(ChannelListActivity activity, FavoriteGroup channelItem)
  {
    this.activity = activity;
    this.channelItem = channelItem;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    ChannelListActivity.access$2400(this.activity, this.channelItem);
  }
}
