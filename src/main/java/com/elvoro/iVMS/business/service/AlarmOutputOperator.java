package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.AlarmOutput;
import com.elvoro.iVMS.entity.LocalDeviceInfo;

/**
 * Reads a device's alarm outputs and switches one of them.
 */
public interface AlarmOutputOperator
{
	/**
	 * Both methods return whether the operation on the device succeeded.
	 */
	public abstract boolean loadAlarmOutputs(LocalDeviceInfo device);
	public abstract boolean setAlarmOutput(LocalDeviceInfo device, AlarmOutput alarmOutput);
}
