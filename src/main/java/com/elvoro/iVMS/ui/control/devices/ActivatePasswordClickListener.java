/*
 * Handles the confirm tap on the activation screen: it rates the typed password against user name
 * "admin", then checks that the confirmation field matches, and only then starts an ActivateTask.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.View;

import com.dalsabex.mobileutility.MobileUtility;

final class ActivatePasswordClickListener implements View.OnClickListener {
	final ActivateDeviceActivity activity;

	ActivatePasswordClickListener(ActivateDeviceActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		ActivateDeviceActivity.hideInputMethod(activity);
		int i = MobileUtility.getInstance().checkPasswordLevel(
				activity.pendingText, "admin");
		// A level of zero or less stops here: the level is shown and no task starts.
		if (i <= 0) {
			ActivateDeviceActivity.showPasswordLevel(activity, i);
			return;
		}

		if (!activity.pendingText.equals(activity.confirmEdit.getText()
				.toString())) {
			activity.hintText.setVisibility(View.VISIBLE);
			return;
		}
		new ActivateTask(activity).execute(new Object[] { null, null, null });
	}
}
