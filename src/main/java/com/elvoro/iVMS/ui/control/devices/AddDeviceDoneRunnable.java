/*
 * Runs on the scan result screen's handler after the last AddDeviceTask ends: it dismisses the
 * progress dialog, shows a short centred toast and closes the screen.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.Gravity;
import android.widget.Toast;

final class AddDeviceDoneRunnable implements Runnable {
	final AddDeviceTask task;

	AddDeviceDoneRunnable(AddDeviceTask task) {
		this.task = task;
	}

	public final void run() {
		task.activity.progressDialog.dismiss();
		Toast localToast = Toast.makeText(
				task.activity,
				task.activity.getResources().getString(
						2131362152), Toast.LENGTH_SHORT);
		localToast.setGravity(Gravity.CENTER, 0, 0);
		localToast.show();
		task.activity.finish();
	}
}
