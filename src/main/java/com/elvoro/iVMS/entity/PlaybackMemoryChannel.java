package com.elvoro.iVMS.entity;

import java.io.Serializable;

/**
 * 回放列表中的一个通道：所属设备、通道号、播放窗口与回放的起止时间
 */
public class PlaybackMemoryChannel implements Serializable {
	/** 0本地设备，1云设备 */
	private final int channelType;
	/** 所属设备的ID */
	private final long channelId;
	private final String name;
	private final int channelNumber;
	/** 通道在设备中的类型 */
	private final int deviceType;
	private int windowIndex;
	/** 回放的起止时间（毫秒），0为未指定 */
	private final long startTime;
	private final long endTime;

	public PlaybackMemoryChannel(int channelType, long channelId, String name, int channelNumber, int deviceType, int windowIndex) {
		this(channelType, channelId, name, channelNumber, deviceType, windowIndex, 0, 0);
	}

	public PlaybackMemoryChannel(int channelType, long channelId, String name, int channelNumber, int deviceType, int windowIndex,
			long startTime, long endTime) {
		this.channelType = channelType;
		this.channelId = channelId;
		this.name = name;
		this.channelNumber = channelNumber;
		this.deviceType = deviceType;
		this.windowIndex = windowIndex;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public int getChannelType() {
		return channelType;
	}

	public long getChannelId() {
		return channelId;
	}

	public String getChannelName() {
		return name;
	}

	public int getChannelNumber() {
		return channelNumber;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public int getWindowIndex() {
		return windowIndex;
	}

	public void setWindowIndex(int windowIndex) {
		this.windowIndex = windowIndex;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}
}
