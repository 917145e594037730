package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.DeviceInfo2;

/**
 * Opens, closes and refreshes devices, and loads a URL once the controller is ready.
 */
public interface ChannelController
{
	public abstract boolean openDevice(DeviceInfo2 device);
	public abstract boolean closeDevice(DeviceInfo2 device);
	public abstract boolean refreshDevice(DeviceInfo2 device);
	
	public abstract boolean isReady();
	public abstract boolean load(String url);
	public abstract void release();
}
