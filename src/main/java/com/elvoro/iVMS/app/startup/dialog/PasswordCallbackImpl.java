/*
 * Wakes the thread waiting in BlockingPrompter by releasing one semaphore permit on either
 * outcome, stamping the cancel time first when the user cancels.
 */
package com.elvoro.iVMS.app.startup.dialog;

import com.elvoro.iVMS.entity.DeviceInfo;

final class PasswordCallbackImpl implements PasswordCallback {
	final ShowPasswordRunnable owner;

	PasswordCallbackImpl(ShowPasswordRunnable showPasswordRunnable) {
		owner = showPasswordRunnable;
	}

	@Override
	public final void onConfirmed() {
		// owner.owner.owner walks from ShowPasswordRunnable through BlockingPrompter to the
		// BlockingUiHandler that holds the lock.
		owner.owner.owner.lock.release();
	}

	@Override
	public final void onCancelled(DeviceInfo deviceInfo) {
		deviceInfo.passwordCancelTime = System.currentTimeMillis();
		owner.owner.owner.lock.release();
	}
}
