/*
 * Handles the clear button. With no alarms it does nothing; otherwise it asks for confirmation and
 * lets ClearAlarmsConfirmListener clear all messages, while the negative button only closes the
 * dialog.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.app.AlertDialog;
import android.view.View;

final class ClearAlarmsClickListener
  implements View.OnClickListener
{
  final AlarmFragment fragment;

  ClearAlarmsClickListener(AlarmFragment paramAlarmFragment)
  {
    this.fragment = paramAlarmFragment;
  }
  
  public final void onClick(View paramView)
  {
    // The early return avoids showing a confirmation when there is nothing to clear.
    if (this.fragment.adapter.getCount() == 0) {
      return;
    }
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.fragment.getRootActivity());
    localBuilder.setTitle(this.fragment.getResources().getString(2131361861));
    localBuilder.setMessage(this.fragment.getResources().getString(2131361961));
    localBuilder.setPositiveButton(2131361862, new ClearAlarmsConfirmListener(this));
    localBuilder.setNegativeButton(2131361863, null);
    localBuilder.create();
    localBuilder.show();
  }
}
