package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.DeviceInfo;

/**
 * Gives the name used for a device's recording.
 */
public interface NameProvider
{
	public abstract String getName(DeviceInfo device);
}
