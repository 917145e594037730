package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.AlarmOutput;
import com.elvoro.iVMS.entity.LocalDeviceInfo;

/**
 * Checks a device, or one of its alarm outputs.
 */
public interface DeviceValidator
{
	public abstract boolean loadAlarmOutputs(LocalDeviceInfo device);
	public abstract boolean setAlarmOutput(LocalDeviceInfo device, AlarmOutput alarmOutput);
}
