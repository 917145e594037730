package com.elvoro.iVMS.entity.channel;

import com.elvoro.iVMS.cache.model.TaskConfig;
import com.mobile.streamconfig.StreamConfig;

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

	/** 由数据库记录构建（字段对应见ChannelTable） */
	public Channel(TaskConfig record) {
		this(record.taskId, record.label, record.mode, record.interval, record.enabled);
		nameLoaded = record.deleted;
		streamType = record.repeatCount;
	}

	/** 转为数据库记录（字段对应见ChannelTable） */
	public TaskConfig toRecord() {
		TaskConfig record = new TaskConfig();
		record.taskId = deviceId;
		record.interval = channelNo;
		record.label = name;
		record.mode = type;
		record.enabled = enabled;
		record.deleted = nameLoaded;
		record.repeatCount = streamType;
		return record;
	}

	public int getStreamType() {
		return streamType;
	}

	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}
}
