package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.DeviceInfo2;

/**
 * Turns a device's cloud (alarm push) messages on and off, and keeps the push registration.
 */
public interface ChannelController
{
	public abstract boolean openDeviceCloudMessage(DeviceInfo2 device);
	public abstract boolean closeDeviceCloudMessage(DeviceInfo2 device);
	public abstract boolean releaseDeviceCloudMessage(DeviceInfo2 device);
	public abstract boolean clearDeviceCloudMessages();
	
	public abstract boolean registerToServer(String deviceID);
	public abstract void reregisterDevices();
}
