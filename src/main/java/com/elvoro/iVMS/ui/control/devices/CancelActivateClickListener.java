/*
 * Leaves the activation screen with RESULT_CANCELED and no data, so the caller gets no
 * activate_status.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.app.Activity;
import android.view.View;

final class CancelActivateClickListener implements View.OnClickListener {
	final ActivateDeviceActivity activity;

	CancelActivateClickListener(ActivateDeviceActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
