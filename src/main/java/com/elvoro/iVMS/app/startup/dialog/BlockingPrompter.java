package com.elvoro.iVMS.app.startup.dialog;

import com.elvoro.iVMS.business.service.PasswordProvider;
import com.elvoro.iVMS.entity.DeviceInfo;

/**
 * Lets a background login wait for the password that the user types in a main-thread dialog.
 */
final class BlockingPrompter implements PasswordProvider {
	final BlockingUiHandler owner;

	BlockingPrompter(BlockingUiHandler blockingUiHandler) {
		owner = blockingUiHandler;
	}

	// Shows the password dialog on the main thread and blocks until it is closed
	@Override
	public final String requestPassword(DeviceInfo device) {

		// Locking serializes callers, so only one dialog is open at a time. The caller must not be
		// on the main thread, because the posted dialog could then never run. On a cancel, the
		// password is returned unchanged.
		synchronized (this) {
			owner.mainHandler.post(new ShowPasswordRunnable(this,
					device));
			try {
				owner.lock.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return device.getPassword();
		}
	}
}
