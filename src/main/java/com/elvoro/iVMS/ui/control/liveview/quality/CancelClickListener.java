/*
 * Negative-button handler for the confirmation dialog that only cancels the dialog, leaving the
 * screen and its selections as they are.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

  CancelClickListener(CustomQualityActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.cancel();
  }
  final CustomQualityActivity activity;
}
