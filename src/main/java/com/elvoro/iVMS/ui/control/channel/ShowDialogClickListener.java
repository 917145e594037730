/*
 * Dialog button handler that opens the activity's managed dialog 0 again through
 * Activity.showDialog.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.content.DialogInterface;

final class ShowDialogClickListener
  implements DialogInterface.OnClickListener
{
  final ChannelListActivity activity;

  ShowDialogClickListener(ChannelListActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    this.activity.showDialog(0);
  }
}
