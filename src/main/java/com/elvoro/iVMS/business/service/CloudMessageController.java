package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.LocalDeviceInfo;

/**
 * Turns a device's cloud (alarm push) messages on and off, and keeps the push registration.
 */
public interface CloudMessageController
{
	/**
	 * Each boolean method returns whether its step succeeded; open and close act on one device.
	 */
	public abstract boolean openDeviceCloudMessage(LocalDeviceInfo device);
	public abstract boolean closeDeviceCloudMessage(LocalDeviceInfo device);
	public abstract boolean releaseDeviceCloudMessage(LocalDeviceInfo device);
	public abstract boolean clearDeviceCloudMessages();
	
	public abstract boolean registerToServer(String deviceID);
	public abstract void reregisterDevices();
}
