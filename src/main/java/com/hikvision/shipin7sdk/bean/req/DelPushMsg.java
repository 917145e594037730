package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Deletion of a pushed alarm message of a device channel. Only its request builder reads it.
 */
public class DelPushMsg extends BaseInfo {
	/**
	 * The message is given by serial, channel number, alarm type and start time, not by an id.
	 */
	private String serial;
	private int channelNo;
	private int alarmType;
	private String startTime;

	public String getSerial() {
		return serial;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public int getAlarmType() {
		return alarmType;
	}

	public String getStartTime() {
		return startTime;
	}
}
