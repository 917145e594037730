package com.elvoro.iVMS.app.startup.dialog;

import com.elvoro.iVMS.business.service.PasswordProvider;
import com.elvoro.iVMS.entity.DeviceInfo;

final class BlockingPrompter implements PasswordProvider {
	final BlockingUiHandler owner;

	BlockingPrompter(BlockingUiHandler blockingUiHandler) {
		owner = blockingUiHandler;
	}

	// Shows the password dialog on the main thread and blocks until it is closed
	@Override
	public final String requestPassword(DeviceInfo paramDeviceInfo) {

		synchronized (this) {
			owner.mainHandler.post(new ShowPasswordRunnable(this,
					paramDeviceInfo));
			try {
				owner.lock.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			String s = "CustomLog  AppUIControl B 2: " + paramDeviceInfo.getPassword();
			return paramDeviceInfo.getPassword();
		}
	}
}
