/*
 * Describes one camera of a cloud device and holds the result of a recording search on it: the
 * ranges found, their overall start and stop time, and a cancel flag.
 */
package com.elvoro.iVMS.entity.channel;

import com.elvoro.iVMS.entity.TimeRange;

import java.util.Calendar;
import java.util.LinkedList;

/**
 * 云设备的通道(摄像头)，及其录像查询的结果
 */
public class CloudChannel {
	/** 所属云设备的ID，与预览通道的ID相同 */
	public long channelId;
	public int channelNo;
	public String channelName;
	public String deviceSerial;
	/** 录像查询被取消 */
	public boolean cancelled = false;
	public LinkedList<TimeRange> records = new LinkedList<TimeRange>();
	private Calendar startTime;
	private Calendar stopTime;

	public CloudChannel(long channelId, int channelNo, String channelName, String deviceSerial) {
		this.channelId = channelId;
		this.channelNo = channelNo;
		this.channelName = channelName;
		this.deviceSerial = deviceSerial;
	}

	/**
	 * Stores the caller's list itself rather than copying it, unlike Channel.setRecords.
	 */
	public void setRecords(LinkedList<TimeRange> records) {
		this.records = records;
	}

	/** 查到的录像的起止时间 */
	public void setStartTime(Calendar startTime) {
		this.startTime = startTime;
	}

	public void setStopTime(Calendar stopTime) {
		this.stopTime = stopTime;
	}
}
