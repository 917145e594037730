/*
 * Handles the live-view choice in an alarm's action dialog. It closes the dialog, stores the
 * alarm's channel as a single memory channel, and switches the root activity to the live view
 * fragment.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.app.Dialog;
import android.view.View;

import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.ui.control.main.BaseFragment;
import com.elvoro.iVMS.ui.control.main.RootActivity;

import java.util.ArrayList;

final class AddMemoryChannelClickListener
  implements View.OnClickListener
{
  final AlarmActionClickListener parent;
  private final Dialog dialog;
  private final Channel entry;

  AddMemoryChannelClickListener(AlarmActionClickListener paramAlarmActionClickListener, Dialog paramDialog, Channel paramChannel)
  {
    this.parent = paramAlarmActionClickListener;
    this.dialog = paramDialog;
    this.entry = paramChannel;
  }
  
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
    // The memory channel copies the device id, channel number and type of the channel that
    // AlarmActionClickListener looked up. The zero and null arguments are passed as they stand.
    MemoryChannel localMemoryChannel = new MemoryChannel(0, this.entry.deviceId, null, this.entry.channelNo, this.entry.type, 0);
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(localMemoryChannel);
    MemoryChannelManager.getInstance().addMemoryChannels(localArrayList);
    ((RootActivity)this.parent.parent.context).getNavigator().showFragment(BaseFragment.FRAGMENT_LIVE_VIEW);
  }
}
