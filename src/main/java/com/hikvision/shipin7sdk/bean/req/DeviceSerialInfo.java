package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * The device a search or a delete is about.
 */
public class DeviceSerialInfo extends BaseInfo {
	/**
	 * AddDeviceInfo extends this, so the serial also names the device to add.
	 */
	private String deviceSerial;

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}
}
