/*
 * Cancel choice of the alarm action dialog. It only dismisses the dialog, and the alarm stays read
 * because AlarmActionClickListener already marked it.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener
  implements View.OnClickListener
{
  final AlarmActionClickListener parent;
  private final Dialog dialog;

  DismissDialogClickListener(AlarmActionClickListener paramAlarmActionClickListener, Dialog paramDialog)
  {
    this.parent = paramAlarmActionClickListener;
    this.dialog = paramDialog;
  }
  
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
