/*
 * Handles the password dialog's cancel button. It hides the soft keyboard when the input method is
 * active, then reports the cancel to the callback along with the device.
 */
package com.elvoro.iVMS.app.startup.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.elvoro.iVMS.entity.DeviceInfo;

final class CancelPasswordListener implements
		android.content.DialogInterface.OnClickListener {
	private final Activity activity;
	private final EditText passwordField;
	private final PasswordCallback callback;
	private final DeviceInfo device;

	CancelPasswordListener(final Activity activity,
			final EditText passwordField, final PasswordCallback callback,
			final DeviceInfo device) {
		this.activity = activity;
		this.passwordField = passwordField;
		this.callback = callback;
		this.device = device;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int button) {

		final InputMethodManager inputMethodManager = (InputMethodManager) this.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(
					this.passwordField.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// With PasswordCallbackImpl this stamps the cancel time and releases the waiting thread,
		// which then returns the device's password unchanged.
		this.callback.onCancelled(device);
	}
}
