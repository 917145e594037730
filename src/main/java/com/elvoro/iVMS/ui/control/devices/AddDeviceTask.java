/*
 * Tries one login and logout for a newly stored device on a pool thread, then counts down the scan
 * screen's pendingCount under its syncLock.
 */
package com.elvoro.iVMS.ui.control.devices;

import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.entity.LocalDeviceInfo;

public final class AddDeviceTask implements Runnable {
	public boolean activated;
	final ScanResultActivity activity;
	public LocalDeviceInfo device;

	public AddDeviceTask(ScanResultActivity scanResultActivity,
			LocalDeviceInfo deviceInfo2) {
		super();

		this.activity = scanResultActivity;
		this.activated = false;
		this.device = deviceInfo2;
	}

	public final void run() {
		if (LocalDeviceBusiness.getInstance().login(this.device)) {
			LocalDeviceBusiness.getInstance().logout(this.device);
			// Set only when the login succeeded.
			this.activated = true;
		}
		// the last task to finish closes the screen
		synchronized (this.activity.syncLock) {
			// With three tasks, the first two to finish lower the count from 3 to 1, and the third
			// sees 1 and posts the closing step.
			if (this.activity.pendingCount > 1) {
				this.activity.pendingCount -= 1;
			} else {
				this.activity.handler.post(new AddDeviceDoneRunnable(this));
			}
		}
		System.out.println(this.device.getName() + " executed OK!");
	}
}
