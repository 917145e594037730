/*
 * Routes taps on the capture screen's buttons. The left button closes the screen, the right one
 * opens another add-device activity, and the scan button hides the scan layout. Any other view
 * does nothing.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.View;

import com.elvoro.iVMS.ui.control.ezviz.EZVIZAddDeviceActivity;

final class CaptureClickListener implements View.OnClickListener {
	final CaptureActivity activity;

	CaptureClickListener(CaptureActivity captureActivity) {
		this.activity = captureActivity;
	}

	public final void onClick(View paramView) {
		if (paramView == activity.leftButton) {
			activity.finish();
			return;
		}
		if (paramView == activity.rightButton) {
			activity.openActivity(activity, EZVIZAddDeviceActivity.class);
			return;
		}
		if (paramView == activity.scanButton) {
			activity.scanLayout.setVisibility(View.GONE);
		}
	}
}
