package com.hikvision.shipin7sdk.bean.req;

/**
 * A device to add to the account, under the name the user gave it.
 */
public class AddDeviceInfo extends DeviceSerialInfo {
	/**
	 * The serial comes from DeviceSerialInfo, and this adds only the name.
	 */
	private String deviceName;

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
}
