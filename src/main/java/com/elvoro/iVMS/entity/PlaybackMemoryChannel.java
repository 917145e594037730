/*
 * Extends a live-view channel entry with a playback start and end time, for the playback window
 * list. Its accessors only rename the parent's name and window accessors, so getWindowIndex and
 * getWindowSerial read the same value.
 */
package com.elvoro.iVMS.entity;

/**
 * 回放列表中的一个通道：所属设备、通道号与播放窗口同预览通道，另有回放的起止时间
 */
public class PlaybackMemoryChannel extends MemoryChannel {
	/** 回放的起止时间（毫秒），0为未指定 */
	private final long startTime;
	private final long endTime;

	public PlaybackMemoryChannel(int channelType, long channelId, String name, int channelNumber, int deviceType, int windowIndex) {
		// Delegates with both times set to 0, which means no time was given.
		this(channelType, channelId, name, channelNumber, deviceType, windowIndex, 0, 0);
	}

	public PlaybackMemoryChannel(int channelType, long channelId, String name, int channelNumber, int deviceType, int windowIndex,
			long startTime, long endTime) {
		super(channelType, channelId, name, channelNumber, deviceType, windowIndex);
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public String getChannelName() {
		return getName();
	}

	public int getWindowIndex() {
		return getWindowSerial();
	}

	public void setWindowIndex(int windowIndex) {
		setWindowSerial(windowIndex);
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}
}
