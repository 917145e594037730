/*
 * Outcome callbacks from the password dialog: a matched password or a cancel.
 */
package com.elvoro.iVMS.app.startup.dialog;

import com.elvoro.iVMS.entity.DeviceInfo;

public interface PasswordCallback {
	public abstract void onConfirmed();

	public abstract void onCancelled(DeviceInfo device);
}
