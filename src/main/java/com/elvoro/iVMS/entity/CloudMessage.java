/*
 * Holds one pushed alarm message, filled through setters, with empty, 0 or -1 defaults until set.
 * Messages sort so that the newest local time comes first. The read flag can only be set, never
 * cleared.
 */
package com.elvoro.iVMS.entity;

/**
 * 一条报警推送消息：报警类型、设备与通道、时间、是否已读；排序时新的在前
 */
public class CloudMessage implements Comparable<CloudMessage> {
	/** 报警类型0-10，-1为未知 */
	private int alarmType = -1;
	private String alarmTypeName = "";
	private String deviceSerial = "";
	private String alarmCode = "";
	private int channelNo = 0;
	/** 设备时间与换算后的本地时间（毫秒） */
	private long deviceTime = 0;
	private long localTime = 0;
	private String deviceName = "";
	private String channelName = "";
	private boolean read = false;

	public int getType() {
		return alarmType;
	}

	public void setAlarmType(int alarmType) {
		this.alarmType = alarmType;
	}

	/** 报警类型的名称 */
	public String getDetail() {
		return alarmTypeName;
	}

	public void setAlarmTypeName(String alarmTypeName) {
		this.alarmTypeName = alarmTypeName;
	}

	public String getSerialNumber() {
		return deviceSerial;
	}

	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}

	public void setAlarmCode(String alarmCode) {
		this.alarmCode = alarmCode;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	public void setDeviceTime(long deviceTime) {
		this.deviceTime = deviceTime;
	}

	/** 报警的本地时间 */
	public long getTime() {
		return localTime;
	}

	public void setLocalTime(long localTime) {
		this.localTime = localTime;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public boolean isRead() {
		return read;
	}

	public void markRead() {
		read = true;
	}

	@Override
	public int compareTo(CloudMessage other) {
		// Comparing other.localTime against this.localTime reverses the natural order. For
		// example, with times 2000 and 1000, the 2000 message sorts first. deviceTime plays no
		// part, so messages whose local time was never set (0) sort last.
		return Long.compare(other.localTime, localTime);
	}
}
