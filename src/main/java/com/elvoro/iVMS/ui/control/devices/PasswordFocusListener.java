/*
 * On each focus change of the password field, rates pendingText against user "admin" and shows the
 * level. The keyboard is hidden only when focus leaves and hasPassword is false.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.View;

import com.dalsabex.mobileutility.MobileUtility;

final class PasswordFocusListener implements View.OnFocusChangeListener {
	final ActivateDeviceActivity activity;

	PasswordFocusListener(ActivateDeviceActivity activity) {
		this.activity = activity;
	}

	public final void onFocusChange(View view, boolean focus) {
		if (!focus && !activity.hasPassword) {
			ActivateDeviceActivity.hideInputMethod(activity);
		}
		int i = MobileUtility.getInstance().checkPasswordLevel(
				activity.pendingText, "admin");

		ActivateDeviceActivity.showPasswordLevel(activity, i);
		return;
	}
}
