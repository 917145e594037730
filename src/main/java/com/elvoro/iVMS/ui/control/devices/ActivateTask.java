/*
 * Runs the device activation on a background thread with the password held in the activity's
 * pendingText. Back on the main thread it either saves the new credentials and finishes with a
 * result, or reports the error. onPreExecute creates the progress dialog that onPostExecute
 * cancels, so both use the same activity field.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

/**
 * Activates LocalDeviceInfoActivity.currentDevice with the typed password, away from the main thread.
 */
final class ActivateTask extends AsyncTask {
	final ActivateDeviceActivity activity;
	/**
	 * Set from ErrorMessages only when activation fails; it stays -1 otherwise.
	 */
	int errorCode;

	ActivateTask(ActivateDeviceActivity activity) {
		super();
		this.activity = activity;
		this.errorCode = -1;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		boolean i = true;
		if (!LocalDeviceBusiness.getInstance().activate(
				LocalDeviceInfoActivity.currentDevice, activity.pendingText)) {
			this.errorCode = ErrorMessages.getInstance().getCode();
			i = false;
		}
		return i;
	}

	protected final void onPostExecute(Object paramObject) {
		boolean i = ((Boolean) paramObject).booleanValue();
		this.activity.progressDialog.cancel();
		if (i) {
			// Copies the activated credentials onto the shared current device before DeviceStore
			// writes it back.
			LocalDeviceInfoActivity.currentDevice.setUserName("admin");
			LocalDeviceInfoActivity.currentDevice
					.setPassword(this.activity.pendingText);
			DeviceStore.getInstance().updateDevice(
					LocalDeviceInfoActivity.currentDevice, false);

			Intent localIntent = new Intent();
			localIntent.putExtra("activate_status", 0);

			activity.setResult(Activity.RESULT_OK, localIntent);
			activity.finish();
		} else {
			// Error code 252 shows no toast. It finishes the screen with RESULT_OK and
			// activate_status 1, so the caller can tell it from success, which sends 0.
			if (252 == this.errorCode) {
				Intent intent = new Intent();
				intent.putExtra("activate_status", 1);

				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else {
				String str = ErrorMessages.getInstance().getErrorMessage(
						this.errorCode);
				ToastHelper.makeText(activity, str, Toast.LENGTH_SHORT).show();
			}
		}
	}

	protected final void onPreExecute() {
		this.activity.progressDialog = DialogHelper
				.createProgressDialog(this.activity);
	}
}
