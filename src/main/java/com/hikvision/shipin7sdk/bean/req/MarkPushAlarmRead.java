package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Marks a pushed alarm of a device channel read. Only its request builder reads it.
 */
public class MarkPushAlarmRead extends BaseInfo {
	private String deviceSerial;
	/**
	 * Without setters, the int fields read 0 and the strings read null.
	 */
	private int channelNo;
	private int alarmType;
	/**
	 * The start time is held as text and is not parsed here.
	 */
	private String alarmStartTime;

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public int getAlarmType() {
		return alarmType;
	}

	public String getAlarmStartTime() {
		return alarmStartTime;
	}
}
