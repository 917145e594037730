package com.elvoro.iVMS.business.service;

import android.content.Context;

import com.elvoro.iVMS.entity.LocalDeviceInfo;

/**
 * Logs devices in and out (login/logout pair up through the device's login count), activates,
 * deletes and refreshes them.
 */
public interface DeviceOperator
{
	public abstract void setContext(Context context);
	public abstract void setupDemoDevice(boolean addNew, int version);
	public abstract boolean login(LocalDeviceInfo device);
	public abstract void logout(LocalDeviceInfo device);
	public abstract void logoutImmediately(LocalDeviceInfo device);
	public abstract boolean activate(LocalDeviceInfo device, String password);
	public abstract boolean refreshChannelNamesAsync(LocalDeviceInfo device);
	public abstract boolean updateHttpPort(LocalDeviceInfo device);
	public abstract boolean deleteDevice(LocalDeviceInfo device);
}
