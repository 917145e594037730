package com.elvoro.iVMS.ui.control.alarm;

import android.view.View;
import android.widget.ImageView;

import com.elvoro.iVMS.entity.LocalDeviceInfo;

/**
 * Flips a device's alarm switch icon at once, then runs the server change in the background.
 */
final class ChannelToggleClickListener
  implements View.OnClickListener
{
  final ChannelListAdapter adapter;
  private final LocalDeviceInfo channel;
  private final ImageView iconView;

  ChannelToggleClickListener(ChannelListAdapter paramChannelListAdapter, LocalDeviceInfo paramDeviceInfo2, ImageView paramImageView)
  {
    this.adapter = paramChannelListAdapter;
    this.channel = paramDeviceInfo2;
    this.iconView = paramImageView;
  }
  
  public final void onClick(View paramView)
  {
    // The icon is updated optimistically from the current flag, before the request runs; the task
    // restores it on failure.
    if (this.channel.cloudMessageState == 0) {
      this.iconView.setImageResource(2130837985);
    } else {
      this.iconView.setImageResource(2130837984);
    }
    // AsyncTask instances run only once, so a new task is created for every click.
    new ToggleChannelTask(this, this.channel, this.iconView).execute(new Void[] { null, null, null });
  }
}
