/*
 * Describes a channel of a local device with its name, type and number, and carries both saved
 * settings and per-session state. The ChannelRecord constructor and toRecord move the saved fields
 * to and from a database row: device id, channel number, name, type, enabled, name-loaded flag and
 * stream type. The recorded ranges, start and stop times, stream config with its reference count,
 * and the ability and compression objects never go into the record, so they start fresh each time
 * a Channel is built.
 */
package com.elvoro.iVMS.entity.channel;

import com.elvoro.iVMS.cache.model.ChannelRecord;
import com.mobile.streamconfig.StreamConfig;
import com.elvoro.iVMS.entity.TimeRange;

import java.util.Calendar;
import java.util.LinkedList;

/**
 * 本地设备的通道
 */
public class Channel {
	public long deviceId;
	public String name;
	/** 通道类型：1模拟，0 IP，3零通道 */
	public int type;
	public int channelNo;
	public boolean enabled;
	/** 名称已从设备读取 */
	public boolean nameLoaded = false;
	/** 回放时可录像、可开声音 */
	public boolean canRecord = true;
	public boolean hasSound = true;
	/** 回放录像查找的结果与取消标志 */
	public volatile boolean cancelled = false;
	public final LinkedList<TimeRange> records = new LinkedList<TimeRange>();
	private Calendar startTime;
	private Calendar stopTime;
	/** 码流类型：0主码流，1子码流 */
	private int streamType = 1;
	/** 码流配置，refCount为其引用计数 */
	public StreamConfig streamConfig;
	public int refCount = 0;
	/** 码流能力与压缩参数 */
	public StreamInfo ability = new StreamInfo();
	public QualityOptions streamParam = new QualityOptions();

	public Channel(long deviceId, String name, int type, int channelNo, boolean enabled) {
		this.deviceId = deviceId;
		this.name = name;
		this.type = type;
		this.channelNo = channelNo;
		this.enabled = enabled;
	}

	/** 由数据库记录构建 */
	public Channel(ChannelRecord record) {
		// Chains to the main constructor, then copies the two saved fields that constructor does
		// not take.
		this(record.deviceId, record.name, record.type, record.channelNo, record.enabled);
		nameLoaded = record.nameLoaded;
		streamType = record.streamType;
	}

	/** 转为数据库记录 */
	public ChannelRecord toRecord() {
		ChannelRecord record = new ChannelRecord();
		record.deviceId = deviceId;
		record.channelNo = channelNo;
		record.name = name;
		record.type = type;
		record.enabled = enabled;
		record.nameLoaded = nameLoaded;
		record.streamType = streamType;
		return record;
	}

	public int getStreamType() {
		return streamType;
	}

	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}

	/**
	 * Copies into the existing final list instead of replacing it, so a reference obtained from
	 * getRecordRanges keeps showing the current ranges.
	 */
	public void setRecords(LinkedList<TimeRange> records) {
		this.records.clear();
		this.records.addAll(records);
	}

	public LinkedList<TimeRange> getRecordRanges() {
		return records;
	}

	public Calendar getStartTime() {
		return startTime;
	}

	public void setStartTime(Calendar startTime) {
		this.startTime = startTime;
	}

	public Calendar getStopTime() {
		return stopTime;
	}

	public void setStopTime(Calendar stopTime) {
		this.stopTime = stopTime;
	}
}
