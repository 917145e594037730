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

/**
 * Opens the action dialog for one alarm: add to live view, play back, or close.
 */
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
    // The dialog content is inflated before the builder exists so it can be passed to setView and
    // its buttons wired afterwards.
    paramView = LayoutInflater.from(this.parent.context).inflate(R.layout.activity_download, null);
    ((TextView)paramView.findViewById(R.id.antiquewhite)).setText(String.format("%s-%s[%s]", new Object[] { this.alarm.getDeviceName(), this.alarm.getChannelName(), this.alarm.getDetail() }));
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.parent.context);
    localBuilder.setInverseBackgroundForced(true);
    localBuilder.setView(paramView);
    Dialog localDialog = localBuilder.create();
    TextView localTextView1 = (TextView)paramView.findViewById(R.id.salmon);
    TextView localTextView2 = (TextView)paramView.findViewById(R.id.ghostwhite);
    TextView localTextView3 = (TextView)paramView.findViewById(R.id.mintcream);
    // The device is looked up by the alarm's serial; a missing device means the next line fails.
    LocalDeviceInfo localDeviceInfo2 = DeviceStore.getInstance().findDevice(this.alarm.getSerialNumber());
    Channel localChannel = localDeviceInfo2.getChannel(this.alarm.getChannelNo());
    localTextView1.setOnClickListener(new AddMemoryChannelClickListener(this, localDialog, localChannel));
    localTextView2.setOnClickListener(new PlaybackAlarmClickListener(this, localDialog, this.alarm, localDeviceInfo2, localChannel));
    localTextView3.setOnClickListener(new DismissDialogClickListener(this, localDialog));
    // Showing the action dialog also counts as reading the alarm, so the row colour is refreshed
    // after it opens.
    localDialog.show();
    this.alarm.markRead();
    this.parent.notifyDataSetChanged();
  }
}
