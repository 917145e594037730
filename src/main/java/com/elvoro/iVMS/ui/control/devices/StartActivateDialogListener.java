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

  /**
   * Opens the activation screen with request code 1, so the result comes back to the given
   * activity.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Activity localActivity = this.activity;
    Intent localIntent = new Intent();
    localIntent.setClass(localActivity, ActivateDeviceActivity.class);
    localActivity.startActivityForResult(localIntent, 1);
  }
}
