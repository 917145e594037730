package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.AlarmOutput;
import com.elvoro.iVMS.entity.DeviceInfo2;

/**
 * Checks a device, or one of its alarm outputs.
 */
public interface DeviceValidator
{
	public abstract boolean loadAlarmOutputs(DeviceInfo2 device);
	public abstract boolean setAlarmOutput(DeviceInfo2 device, AlarmOutput alarmOutput);
}
