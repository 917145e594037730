/*
 * Toggles cloud alarm delivery for one device row. The icon switches to the other state at once,
 * then AlarmSwitchTask sends the request and restores the icon if it fails.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.view.View;
import android.widget.ImageView;

import com.elvoro.iVMS.entity.LocalDeviceInfo;

final class AlarmSwitchClickListener
  implements View.OnClickListener
{
  final AlarmDeviceListAdapter adapter;
  private final LocalDeviceInfo device;
  private final ImageView iconView;

  AlarmSwitchClickListener(AlarmDeviceListAdapter adapter, LocalDeviceInfo device, ImageView iconView)
  {
    this.adapter = adapter;
    this.device = device;
    this.iconView = iconView;
  }
  
  public final void onClick(View paramView)
  {
    if (this.device.cloudMessageState == 0) {
      this.iconView.setImageResource(2130837985);
    } else {
      this.iconView.setImageResource(2130837984);
    }
    // doInBackground ignores the three null arguments.
    new AlarmSwitchTask(this, this.device, this.iconView).execute(new Void[] { null, null, null });
  }
}
