/*
 * Caches the title, time, action icon and divider views of one alarm row. AlarmListAdapter stores
 * it as the row's tag.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AlarmViewHolder
{
  final AlarmListAdapter adapter;
  
  AlarmViewHolder(AlarmListAdapter paramAlarmListAdapter)
  {
    this.adapter = paramAlarmListAdapter;
  }
  
  TextView titleView;
  TextView messageView;
  ImageView iconView;
  View divider;
}
