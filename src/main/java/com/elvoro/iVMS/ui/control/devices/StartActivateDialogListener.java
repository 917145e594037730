/*
 * On any dialog button tap, starts ActivateDeviceActivity for a result with request code 1, the
 * code the device detail screen also uses for activation. The button index is not read.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class StartActivateDialogListener implements DialogInterface.OnClickListener
{
  private final Activity activity;

  StartActivateDialogListener(Activity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent intent = new Intent();
    intent.setClass(this.activity, ActivateDeviceActivity.class);
    this.activity.startActivityForResult(intent, 1);
  }
}
