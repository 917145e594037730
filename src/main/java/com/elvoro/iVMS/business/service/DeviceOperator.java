package com.elvoro.iVMS.business.service;

import android.content.Context;

import com.elvoro.iVMS.entity.DeviceInfo2;

/**
 * Adds, removes, renames, modifies, logs in, logs out and checks devices.
 */
public interface DeviceOperator
{
	public abstract void init(Context context);
	public abstract void removeDevice(DeviceInfo2 device);
	public abstract void logoutDevice(DeviceInfo2 device);
	public abstract boolean addDevice(DeviceInfo2 device);
	public abstract boolean renameDevice(DeviceInfo2 device, String deviceName);
	public abstract boolean modifyDevice(DeviceInfo2 device);
	public abstract boolean loginDevice(DeviceInfo2 device);
	public abstract boolean checkDevice(DeviceInfo2 device);
	/**
	 * Refreshes every device, on a sub thread when asked; seq is passed along as given.
	 */
	public abstract void refreshAll(boolean subThread, int seq);
}
