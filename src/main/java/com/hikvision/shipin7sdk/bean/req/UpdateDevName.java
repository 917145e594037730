package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * New name of a device. Only its request builder reads it.
 */
public class UpdateDevName extends BaseInfo {
	private String deviceSerial;
	/**
	 * deviceName is stored without any length or character check.
	 */
	private String deviceName;

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public String getDeviceName() {
		return deviceName;
	}
}
