package com.elvoro.iVMS.business.service;

import android.content.Context;

import com.elvoro.iVMS.entity.DeviceInfo2;

/**
 * Logs devices in and out (login/logout pair up through the device's login count), activates,
 * deletes and refreshes them.
 */
public interface DeviceOperator
{
	public abstract void setContext(Context context);
	public abstract void setupDemoDevice(boolean addNew, int version);
	public abstract boolean login(DeviceInfo2 device);
	public abstract void logout(DeviceInfo2 device);
	public abstract void logoutImmediately(DeviceInfo2 device);
	public abstract boolean activate(DeviceInfo2 device, String password);
	public abstract boolean refreshChannelNamesAsync(DeviceInfo2 device);
	public abstract boolean updateHttpPort(DeviceInfo2 device);
	public abstract boolean deleteDevice(DeviceInfo2 device);
}
