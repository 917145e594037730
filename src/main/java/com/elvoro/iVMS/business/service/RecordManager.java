package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.DeviceInfo;

/**
 * Starts, stops and checks recording per device; passwords come from the set provider.
 */
public interface RecordManager
{
	void setPasswordProvider(PasswordProvider provider);
	boolean startRecord(DeviceInfo device);
	void stopRecord(DeviceInfo device);
	boolean isRecording(DeviceInfo device);
}
