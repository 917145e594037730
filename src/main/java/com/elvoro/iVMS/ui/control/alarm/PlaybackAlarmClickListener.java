/*
 * Handles the playback choice in an alarm's action dialog. It closes the dialog, saves one
 * playback channel covering a window around the alarm time through ChannelOrderManager, and
 * switches the root activity to the playback fragment.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.app.Dialog;
import android.view.View;

import com.elvoro.iVMS.entity.CloudMessage;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.PlaybackMemoryChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.channel.ChannelOrderManager;
import com.elvoro.iVMS.ui.control.main.BaseFragment;
import com.elvoro.iVMS.ui.control.main.RootActivity;

import java.util.ArrayList;

final class PlaybackAlarmClickListener
  implements View.OnClickListener
{
  final AlarmActionClickListener parent;
  private final Dialog dialog;
  private final CloudMessage alarm;
  private final LocalDeviceInfo device;
  private final Channel channel;

  PlaybackAlarmClickListener(AlarmActionClickListener paramAlarmActionClickListener, Dialog paramDialog, CloudMessage paramCloudMessage, LocalDeviceInfo device, Channel channel)
  {
    this.parent = paramAlarmActionClickListener;
    this.dialog = paramDialog;
    this.alarm = paramCloudMessage;
    this.device = device;
    this.channel = channel;
  }
  
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
    ArrayList localArrayList = new ArrayList();
    // getTime is in milliseconds, the unit AlarmListAdapter passes to Date.setTime. For an alarm
    // at 1,000,000 ms the saved window runs from 970,000 to 1,120,000, so the last argument is an
    // end time rather than a length.
    long l = this.alarm.getTime();
    // Play back from 30 s before the alarm to 2 min after it
    localArrayList.add(new PlaybackMemoryChannel(0, this.device.getId(), null, this.channel.channelNo, this.channel.type, 0, l - 30000L, 120000L + l));
    ChannelOrderManager.getInstance().saveChannels(localArrayList);
    ((RootActivity)this.parent.parent.context).getNavigator().showFragment(BaseFragment.FRAGMENT_PLAYBACK);
  }
}
