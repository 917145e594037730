/*
 * Dialog button listener that passes the stored device id to the DeviceDeleter, whichever button
 * was pressed.
 */
package com.elvoro.iVMS.ui.control.common;

import android.content.DialogInterface;

/**
 * 删除确认框的确定按钮：删除该设备
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final DeviceDeleter deleter;
	private final long id;

	public DeleteConfirmListener(DeviceDeleter deleter, long id) {
		this.deleter = deleter;
		this.id = id;
	}

	public void onClick(DialogInterface dialog, int which) {
		deleter.onDeviceSelected(id);
	}
}
