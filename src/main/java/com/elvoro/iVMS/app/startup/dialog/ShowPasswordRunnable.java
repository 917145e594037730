/*
 * Posted to the main looper by BlockingPrompter. It shows the password dialog on the current
 * activity from AppActivityStack, with a callback that releases the waiting thread.
 */
package com.elvoro.iVMS.app.startup.dialog;

import android.app.Dialog;

import com.elvoro.iVMS.app.AppActivityStack;
import com.elvoro.iVMS.entity.DeviceInfo;

final class ShowPasswordRunnable implements Runnable {
	final BlockingPrompter owner;
	private final DeviceInfo device;

	ShowPasswordRunnable(BlockingPrompter owner, DeviceInfo deviceInfo) {
		this.owner = owner;
		device = deviceInfo;
	}

	@Override
	public final void run() {
		Dialog d = PasswordDialogs.createPasswordDialog(
				AppActivityStack.getInstance().currentActivity, new PasswordCallbackImpl(this),
				device);
		d.show();
	}

}
