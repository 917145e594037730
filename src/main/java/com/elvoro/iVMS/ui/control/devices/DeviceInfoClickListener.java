/*
 * Dispatches taps on the local device detail screen. The right button sets an action from the mode
 * and then calls loadDeviceState. The protocol row opens the type popup at the type matching the
 * shown text. The action button opens activation when the current device's activateState is 0 and
 * live view otherwise. The scan button opens capture for a local device QR code.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.content.Intent;
import android.view.View;

final class DeviceInfoClickListener implements View.OnClickListener {
	final LocalDeviceInfoActivity activity;

	DeviceInfoClickListener(LocalDeviceInfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		int type = 1;

		if (view == activity.leftButton) {
			activity.finish();
		} else {
			if (view == activity.rightButton) {
				// Mode 1 gives action 3 and mode 0 gives action 2; any other mode makes the tap do
				// nothing.
				if (activity.mode == 1) {
					activity.action = 3;
					activity.loadDeviceState();
				} else if (activity.mode == 0) {
					activity.action = 2;
					activity.loadDeviceState();
				}
			} else if (view == activity.protocolLayout) {
				LocalDeviceInfoActivity.hideSoftInput(activity, activity.typeText);
				String typeName = activity.typeText.getText().toString();
				
				// Maps the shown text to type 0, 1 or 2. Text that matches none of them gives 0.
				if (activity.typeNames[0].equals(typeName)) {
					type = 0;
				} else {
					type = activity.typeNames[1].equals(typeName) ? 1
							: (activity.typeNames[2].equals(typeName) ? 2
									: 0);
				}
				LocalDeviceInfoActivity.showTypePopup(activity, type);
			} else {
				if (view == activity.actionButton) {
					if (0 == LocalDeviceInfoActivity.currentDevice
							.activateState) {
						Intent intent = new Intent();
						intent.setClass(activity, ActivateDeviceActivity.class);
						// Uses request code 1, distinct from the 0 used for scanning below.
						activity.startActivityForResult(intent, 1);
					} else {
						LocalDeviceInfoActivity.startRealPlay(activity);
					}
				} else if (view == activity.scanButton) {
					Intent intent = new Intent(activity, CaptureActivity.class);
					intent.putExtra("scan_device_qrcode_type", "local_device");
					activity.startActivityForResult(intent, 0);
				}
			}
		}
	}
}
