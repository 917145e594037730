/*
 * Tests a device's login off the UI thread and reports the outcome on the activity. onPreExecute
 * opens a progress dialog. doInBackground may first check the device against DeviceStore, then
 * logs in and out and queues a channel-name refresh. onPostExecute closes the dialog, reloads the
 * activity's device state and shows a warning, an activation prompt or an error. The errorCode
 * field carries a failure from the background thread to onPostExecute.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

final class ConnectDeviceTask extends AsyncTask
{

    private Dialog progressDialog;
    /**
     * Written only in doInBackground after a failed login and read in onPostExecute; it stays 0
     * when the device fails the store check.
     */
    private int errorCode;
    final LocalDeviceInfoActivity activity;
    private Context context;
    private LocalDeviceInfo device;
    /**
     * When true, the device must pass DeviceStore.checkDevice before a login is tried.
     */
    private boolean verifyFirst;

    ConnectDeviceTask(LocalDeviceInfoActivity activity, Context context, LocalDeviceInfo device, boolean verifyFirst)
    {
        super();
        this.activity = activity;
        this.context = context;
        this.device = device;
        this.verifyFirst = verifyFirst;
    }

    protected final Object doInBackground(Object params[])
    {
        boolean loggedIn;
        if (!verifyFirst || DeviceStore.getInstance().checkDevice(device))
        {
            // Every attempt starts with logoutImmediately, and a successful login is followed by
            // logout, so the task only returns whether login succeeded.
            LocalDeviceBusiness.getInstance().logoutImmediately(device);
            loggedIn = LocalDeviceBusiness.getInstance().login(device);
            if (loggedIn)
            {
                LocalDeviceBusiness.getInstance().logout(device);
                LocalDeviceBusiness.getInstance().refreshChannelNamesAsync(device);
            } else
            {
                // The code is taken from ErrorMessages straight after the failed login, on the
                // worker thread.
                errorCode = ErrorMessages.getInstance().getCode();
            }
        } else
        {
            loggedIn = false;
        }
        return Boolean.valueOf(loggedIn);
    }

    protected final void onPostExecute(Object result)
    {
        boolean loggedIn = ((Boolean)result).booleanValue();
        progressDialog.dismiss();
        // The mode reset, action 1 and the state reload run on both success and failure, before
        // any dialog is shown.
        LocalDeviceInfoActivity.resetMode(activity);
        activity.action = 1;
        activity.loadDeviceState();
        if (loggedIn)
        {
            // On success a device still on the default account admin/12345 gets a warning.
            if (LocalDeviceInfoActivity.isDefaultAccount(device.getUserName(), device.getPassword()))
                DialogHelper.showMessage(activity, activity.getString(2131361957));
        } else
        if (250 == errorCode)
        {
            // Error 250 gets a non-cancelable dialog with two choices
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(2131361861);
            builder.setMessage(2131362193);
            builder.setNegativeButton(2131361863, new NoOpDialogListener());
            builder.setPositiveButton(2131361862, new StartActivateDialogListener(activity));
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else
        {
            // Any other failure goes to the generic error dialog, including a failed store check
            // where errorCode is still 0.
            DialogHelper.showErrorDialog(context, errorCode);
        }
    }

    protected final void onPreExecute()
    {
        progressDialog = DialogHelper.createProgressDialog(context);
    }
}
