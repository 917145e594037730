/*
 * Opens the per-alarm action dialog when a row's icon is tapped. It fills a header with the device
 * name, channel name and detail, then resolves the alarm's device and channel. It wires three
 * choices: live view, playback around the alarm time, and cancel, and each one dismisses the same
 * dialog. Opening the dialog also marks the alarm read and redraws the list.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvoro.iVMS.entity.CloudMessage;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.jalvadex.enongzi.R;

final class AlarmActionClickListener
  implements View.OnClickListener
{
  final AlarmListAdapter parent;
  private final CloudMessage alarm;

  AlarmActionClickListener(AlarmListAdapter paramAlarmListAdapter, CloudMessage paramCloudMessage)
  {
    this.parent = paramAlarmListAdapter;
    this.alarm = paramCloudMessage;
  }
  
  public final void onClick(View paramView)
  {
    paramView = LayoutInflater.from(this.parent.context).inflate(R.layout.activity_download, null);
    ((TextView)paramView.findViewById(R.id.antiquewhite)).setText(String.format("%s-%s[%s]", new Object[] { this.alarm.getDeviceName(), this.alarm.getChannelName(), this.alarm.getDetail() }));
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.parent.context);
    localBuilder.setInverseBackgroundForced(true);
    localBuilder.setView(paramView);
    // The dialog is created before the listeners are built, so each child listener can hold it and
    // dismiss it when tapped.
    Dialog localDialog = localBuilder.create();
    TextView liveViewText = (TextView)paramView.findViewById(R.id.salmon);
    TextView playbackText = (TextView)paramView.findViewById(R.id.ghostwhite);
    TextView cancelText = (TextView)paramView.findViewById(R.id.mintcream);
    // The device is looked up by the alarm's serial; a missing device means the next line fails.
    LocalDeviceInfo device = DeviceStore.getInstance().findDevice(this.alarm.getSerialNumber());
    Channel channel = device.getChannel(this.alarm.getChannelNo());
    liveViewText.setOnClickListener(new AddMemoryChannelClickListener(this, localDialog, channel));
    playbackText.setOnClickListener(new PlaybackAlarmClickListener(this, localDialog, this.alarm, device, channel));
    cancelText.setOnClickListener(new DismissDialogClickListener(this, localDialog));
    localDialog.show();
    // The alarm is marked read when the dialog opens, whichever choice follows, and
    // notifyDataSetChanged redraws the row with the read title color.
    this.alarm.markRead();
    this.parent.notifyDataSetChanged();
  }
}
