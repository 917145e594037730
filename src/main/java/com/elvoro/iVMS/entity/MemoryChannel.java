/*
 * Holds one channel chosen for live view: whether its device is local (0) or cloud (1), the device
 * id, the channel name and number, and the window it plays in. Every field except the window index
 * is fixed at construction. MemoryChannelManager writes each entry to the database as a row and
 * moves entries between windows through setWindowSerial.
 */
package com.elvoro.iVMS.entity;

import java.io.Serializable;

/**
 * 预览列表中的一个通道：所属设备、通道号与播放窗口
 */
public class MemoryChannel implements Serializable {
	/** 0本地设备，1云设备 */
	private final int channelType;
	/** 所属设备的ID */
	private final long channelId;
	private final String name;
	private final int channelNumber;
	/** 通道在设备中的类型 */
	private final int deviceType;
	/**
	 * The only mutable field; getWindowSerial and setWindowSerial read and write it.
	 */
	private int windowIndex;

	public MemoryChannel(int channelType, long channelId, String name, int channelNumber, int deviceType, int windowIndex) {
		this.channelType = channelType;
		this.channelId = channelId;
		this.name = name;
		this.channelNumber = channelNumber;
		this.deviceType = deviceType;
		this.windowIndex = windowIndex;
	}

	public int getChannelType() {
		return channelType;
	}

	public long getChannelId() {
		return channelId;
	}

	public int getChannelNumber() {
		return channelNumber;
	}

	public int getDeviceType() {
		return deviceType;
	}

	/** 播放窗口号 */
	public int getWindowSerial() {
		return windowIndex;
	}

	public void setWindowSerial(int windowSerial) {
		windowIndex = windowSerial;
	}

	public String getName() {
		return name;
	}
}
