/*
 * On a long press, shows a confirmation dialog whose positive button deletes the pressed alarm
 * through DeleteAlarmConfirmListener. The negative button only closes the dialog.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class AlarmItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final AlarmFragment fragment;

  AlarmItemLongClickListener(AlarmFragment paramAlarmFragment)
  {
    this.fragment = paramAlarmFragment;
  }
  
  public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.fragment.getRootActivity());
    localBuilder.setTitle(this.fragment.getResources().getString(2131361861));
    localBuilder.setMessage(this.fragment.getResources().getString(2131362039) + "?");
    // The position is captured now and resolved against the adapter only when the user confirms.
    localBuilder.setPositiveButton(2131361862, new DeleteAlarmConfirmListener(this, paramInt));
    localBuilder.setNegativeButton(2131361863, null);
    localBuilder.create();
    localBuilder.show();
    // Returning true consumes the long press, so no ordinary item click follows it.
    return true;
  }
}
