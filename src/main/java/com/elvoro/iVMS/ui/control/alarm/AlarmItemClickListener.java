/*
 * Marks a tapped alarm as read and redraws the list so its title switches to the read color. A tap
 * on an alarm that is already read changes nothing.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.view.View;
import android.widget.AdapterView;

import com.elvoro.iVMS.entity.CloudMessage;

final class AlarmItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AlarmFragment fragment;

  AlarmItemClickListener(AlarmFragment paramAlarmFragment)
  {
    this.fragment = paramAlarmFragment;
  }
  
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    CloudMessage localCloudMessage = this.fragment.adapter.getAlarmAt(paramInt);
    if (!localCloudMessage.isRead())
    {
      localCloudMessage.markRead();
      this.fragment.adapter.notifyDataSetChanged();
    }
  }
}
