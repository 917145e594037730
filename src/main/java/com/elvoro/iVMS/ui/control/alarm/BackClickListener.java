/*
 * Finishes AlarmSettingActivity when its left title button is tapped, returning to the previous
 * screen.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.view.View;

final class BackClickListener
  implements View.OnClickListener
{
  final AlarmSettingActivity activity;

  BackClickListener(AlarmSettingActivity paramAlarmSettingActivity)
  {
    this.activity = paramAlarmSettingActivity;
  }
  
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
