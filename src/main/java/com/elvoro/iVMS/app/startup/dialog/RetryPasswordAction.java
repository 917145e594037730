/*
 * Retries password entry by showing a new password dialog on the same activity with the same
 * callback and device. A later confirm or cancel therefore still reaches the original callback.
 */
package com.elvoro.iVMS.app.startup.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.elvoro.iVMS.entity.DeviceInfo;

final class RetryPasswordAction implements RetryAction {
	final PasswordConfirmListener owner;
	private final Activity activity;
	private final PasswordCallback callback;
	private final DeviceInfo device;

	RetryPasswordAction(PasswordConfirmListener passwordConfirmListener,
			Activity activity, PasswordCallback callback, DeviceInfo device) {
		owner = passwordConfirmListener;
		this.activity = activity;
		this.callback = callback;
		this.device = device;
	}

	@Override
	public final void retry() {
		Dialog d = PasswordDialogs.createPasswordDialog(
				activity, callback, device);
		d.show();
	}
}
