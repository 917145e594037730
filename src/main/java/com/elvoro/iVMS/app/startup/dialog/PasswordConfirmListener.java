/*
 * Checks the typed password against the device's stored hash. On a match it saves the plain
 * password on the device, updates the device cache and confirms through the callback. On a
 * mismatch it shows a non-cancelable error dialog whose button reopens a fresh password dialog.
 * The callback is not called in that case, so a thread waiting on it stays blocked across retries.
 */
package com.elvoro.iVMS.app.startup.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hikvision.shipin7sdk.utils.MD5Util;
import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.elvoro.iVMS.entity.DeviceInfo;

final class PasswordConfirmListener implements DialogInterface.OnClickListener {

	private final Activity activity;
	private final EditText passwordField;
	private final DeviceInfo device;
	private final PasswordCallback callback;


	PasswordConfirmListener(final Activity _activity, final EditText _passwordField, final DeviceInfo _device, final PasswordCallback _callback) {
		this.activity = _activity;
		this.passwordField = _passwordField;
		this.device = _device;
		this.callback = _callback;
	}


	@Override
	public final void onClick(final DialogInterface dialog, final int button) {
		final InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(passwordField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// The input is trimmed before hashing, so " abc " is checked as "abc" and input of only
		// spaces counts as empty.
		final String password = this.passwordField.getText().toString().trim();
		// The device stores the password as a double MD5 hash
		final String passwordMD5 = MD5Util.getMD5String(MD5Util.getMD5String(password));
		boolean passed = this.device.getPasswordMd5().equals(passwordMD5);
		if (passed) {
			this.device.setPassword(password);

			DeviceCacheManager.getInstance().updateDevice(this.device);

			this.callback.onConfirmed();
		}
		else {
			RetryAction retryAction = new RetryPasswordAction(this, this.activity, this.callback, this.device);
			// Empty input and a wrong password get different error messages.
			boolean empty = TextUtils.isEmpty(password);
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle(2131361861);
			if (empty) {
				builder.setMessage(2131362101);
			} else {
				builder.setMessage(2131362082);
			}
			builder.setPositiveButton(2131361862, new RetryListener(retryAction));
			Dialog errorDialog = builder.create();
			// Not cancelable, so the user can leave it only through the retry button.
			errorDialog.setCancelable(false);
			errorDialog.setCanceledOnTouchOutside(false);
			errorDialog.show();
		}
	}
}
