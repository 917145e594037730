/*
 * After each edit, copies the field text into the activity's pendingText, which ActivateTask and
 * the click and focus listeners read. It then updates hasPassword and shows the new password
 * level.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalsabex.mobileutility.MobileUtility;

final class PasswordTextWatcher implements TextWatcher {
	final ActivateDeviceActivity activity;

	PasswordTextWatcher(ActivateDeviceActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable editable) {
		// This has to come before the level check, which reads pendingText and not the editable.
		activity.pendingText = editable.toString();
		ActivateDeviceActivity.setHasPassword(activity);
		int i = MobileUtility.getInstance().checkPasswordLevel(
				activity.pendingText, "admin");
		ActivateDeviceActivity.showPasswordLevel(activity, i);
	}

	public final void beforeTextChanged(CharSequence paramANY, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	public final void onTextChanged(CharSequence paramANY, int paramInt1,
			int paramInt2, int paramInt3) {
	}
}
