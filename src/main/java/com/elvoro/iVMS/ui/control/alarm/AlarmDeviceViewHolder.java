/*
 * Holds the name text and the two icon views of one device-list row for AlarmDeviceListAdapter.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.widget.ImageView;
import android.widget.TextView;

final class AlarmDeviceViewHolder
{
  final AlarmDeviceListAdapter adapter;
  
  AlarmDeviceViewHolder(AlarmDeviceListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  TextView nameView;
  ImageView stateIcon;
  ImageView lockIcon;
}
