/*
 * Opens AlarmSettingActivity from the alarm fragment's settings button, using the fragment's root
 * activity as the intent context.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.content.Intent;
import android.view.View;

final class AlarmSettingClickListener
  implements View.OnClickListener
{
  final AlarmFragment fragment;

  AlarmSettingClickListener(AlarmFragment paramAlarmFragment)
  {
    this.fragment = paramAlarmFragment;
  }
  
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.fragment.getRootActivity(), AlarmSettingActivity.class);
    this.fragment.startActivity(localIntent);
  }
}
