/*
 * Dialog button handler that does nothing itself, so the press only closes the dialog.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.content.DialogInterface;

final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final ChannelListActivity activity;

  DismissClickListener(ChannelListActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
