/*
 * Callback receiving the renamed local device; DeviceEventCenter calls each registered one.
 */
package com.elvoro.iVMS.manager.api;

import com.elvoro.iVMS.entity.LocalDeviceInfo;

/**
 * 设备改名时被通知
 */
public interface DeviceNameListener {
	void onDeviceNameChanged(LocalDeviceInfo device);
}
