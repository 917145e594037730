/*
 * On a long press in the device list, it refreshes the fragment, looks up the device at that
 * position and asks for confirmation in a dialog. The positive button passes the device id to the
 * fragment's DeviceDeleter through DeleteConfirmListener, and the negative button only closes the
 * dialog.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.ui.control.common.DeleteConfirmListener;
import com.elvoro.iVMS.ui.control.common.DeviceDeleter;

final class DeviceLongClickListener implements AdapterView.OnItemLongClickListener {
	final LocalDeviceListFragment fragment;

	DeviceLongClickListener(LocalDeviceListFragment fragment) {
		this.fragment = fragment;
	}

	public final boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {
		fragment.refresh();

		LocalDeviceInfo deviceInfo = (LocalDeviceInfo) fragment.devices.get(position);
		if (deviceInfo != null) {
			DeviceDeleter deleter = fragment.listener;
			Context context = fragment.getActivity();
			deviceInfo.getName();
			long deviceId = deviceInfo.getId();
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(2131361861);
			builder.setMessage((new StringBuilder())
					.append(context.getResources().getString(
							2131362039)).append("?")
					.toString());
			builder.setPositiveButton(2131361862,
					new DeleteConfirmListener(deleter, deviceId));
			builder.setNegativeButton(2131361863,
					new NoOpDialogListener());
			builder.create().show();
		}
		// Returning true consumes the long press even when no device is found, so no normal item
		// click follows.
		return true;
	}
}
