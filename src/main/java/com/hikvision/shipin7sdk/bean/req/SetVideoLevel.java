package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Video quality level of a camera. Only its request builder reads it.
 */
public class SetVideoLevel extends BaseInfo {
	private String deviceSerial;
	/**
	 * cameraId and the deviceSerial/channelNo pair are both carried; nothing here keeps them
	 * consistent.
	 */
	private String cameraId;
	private int channelNo;
	private int videoLevel;

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public String getCameraId() {
		return cameraId;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public int getVideoLevel() {
		return videoLevel;
	}
}
