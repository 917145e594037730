/*
 * Deletes the long-pressed alarm once the user confirms, by removing that message from the cloud
 * message manager rather than from the adapter.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.content.DialogInterface;

import com.elvoro.iVMS.entity.CloudMessage;
import com.elvoro.iVMS.message.manager.CloudMessageManager;

final class DeleteAlarmConfirmListener
  implements DialogInterface.OnClickListener
{
  final AlarmItemLongClickListener parent;
  private final int position;

  DeleteAlarmConfirmListener(AlarmItemLongClickListener paramAlarmItemLongClickListener, int paramInt)
  {
    this.parent = paramAlarmItemLongClickListener;
    this.position = paramInt;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The saved position is resolved now, at confirmation time, against the adapter's current
    // list.
    CloudMessage localCloudMessage = this.parent.fragment.adapter.getAlarmAt(this.position);
    CloudMessageManager.getInstance().removeMessage(localCloudMessage);
  }
}
