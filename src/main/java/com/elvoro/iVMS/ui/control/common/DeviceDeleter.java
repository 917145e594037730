/*
 * Callback that receives the id of the device to delete.
 */
package com.elvoro.iVMS.ui.control.common;

/**
 * 删除选中的设备
 */
public interface DeviceDeleter {
	void onDeviceSelected(long id);
}
