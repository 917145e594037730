/*
 * Background request that turns a device's cloud alarms on or off, depending on its
 * cloudMessageState. onPreExecute creates a progress dialog on the adapter's context, and
 * doInBackground calls the matching CloudMessageBusiness method and records the error code on
 * failure. onPostExecute dismisses the dialog and, on failure, reverts the icon set by
 * AlarmSwitchClickListener and shows the error text.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.cloudmessage.CloudMessageBusiness;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

final class AlarmSwitchTask
  extends AsyncTask<Void, Void, Boolean>
{
  final AlarmSwitchClickListener parent;
  private final LocalDeviceInfo device;
  private final ImageView icon;

  AlarmSwitchTask(AlarmSwitchClickListener parent, LocalDeviceInfo device, ImageView icon)
  {
    this.parent = parent;
    this.device = device;
    this.icon = icon;
  }
  
  /**
   * Set in onPreExecute on the UI thread and dismissed in onPostExecute, so both callbacks use the
   * same dialog.
   */
  Dialog progressDialog;
  /**
   * Written on the background thread only on failure, and read in onPostExecute to look up the
   * message; it stays 0 on success.
   */
  int errorCode = 0;
  
  protected final Boolean doInBackground(Void... paramVarArgs)
  {
    Boolean localBoolean = Boolean.valueOf(true);
    // The direction is taken from cloudMessageState as it is when the task runs; 0 means the
    // request turns alarms on.
    if (this.device.cloudMessageState == 0)
    {
      if (!CloudMessageBusiness.getInstance().openDeviceCloudMessage(this.device))
      {
        // The code is read from the shared ErrorMessages singleton right after the failed call.
        this.errorCode = ErrorMessages.getInstance().getCode();
        localBoolean = Boolean.valueOf(false);
      }
    }
    else if (!CloudMessageBusiness.getInstance().closeDeviceCloudMessage(this.device))
    {
      this.errorCode = ErrorMessages.getInstance().getCode();
      localBoolean = Boolean.valueOf(false);
    }
    return localBoolean;
  }
  
  /**
   * Success leaves the optimistic icon unchanged; failure puts back the icon matching cloudMessageState
   * and shows the error.
   */
  protected final void onPostExecute(Boolean paramBoolean)
  {
    this.progressDialog.dismiss();
    if (!paramBoolean.booleanValue())
    {
      String localString = ErrorMessages.getInstance().getErrorMessage(this.errorCode);
      if (this.device.cloudMessageState == 0) {
        this.icon.setImageResource(2130837984);
      } else {
        this.icon.setImageResource(2130837985);
      }
      ToastHelper.makeText(this.parent.adapter.context, localString, Toast.LENGTH_SHORT).show();
    }
  }
  
  protected final void onPreExecute()
  {
    this.progressDialog = DialogHelper.createProgressDialog(this.parent.adapter.context);
  }
}
