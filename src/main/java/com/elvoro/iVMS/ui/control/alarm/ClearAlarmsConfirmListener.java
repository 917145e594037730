/*
 * Confirms the clear-all dialog by asking the cloud message manager to clear its messages. Nothing
 * here touches the adapter, so the list relies on the manager's refresh callbacks to update.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.content.DialogInterface;

import com.elvoro.iVMS.message.manager.CloudMessageManager;

final class ClearAlarmsConfirmListener
  implements DialogInterface.OnClickListener
{
  final ClearAlarmsClickListener parent;

  ClearAlarmsConfirmListener(ClearAlarmsClickListener paramClearAlarmsClickListener)
  {
    this.parent = paramClearAlarmsClickListener;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CloudMessageManager.getInstance().clearMessages();
  }
}
