/*
 * Dialog button handler that clears the given text field, so the next time the name dialog opens
 * it starts empty.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.content.DialogInterface;
import android.widget.EditText;

final class ClearTextClickListener
  implements DialogInterface.OnClickListener
{
  private final EditText textField;
  final ChannelListActivity activity;

  ClearTextClickListener(ChannelListActivity activity, EditText textField)
  {
    this.activity = activity;
    this.textField = textField;
  }

  public final void onClick(DialogInterface dialog, int which) {
    this.textField.setText("");
  }
}
