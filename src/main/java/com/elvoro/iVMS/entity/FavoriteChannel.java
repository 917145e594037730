/*
 * Identifies one channel in a favourite folder by device and channel number. name is not set by
 * the constructor and stays null until it is assigned.
 */
package com.elvoro.iVMS.entity;

/**
 * 收藏夹中的一个通道：本地设备按ID查找，云设备按序列号查找
 */
public class FavoriteChannel {
	/** 0本地设备，1云设备 */
	public int channelType;
	public long deviceId;
	public String deviceSerial;
	public int channelNumber;
	/** 通道在设备中的类型 */
	public int deviceType;
	public String name;

	public FavoriteChannel(long deviceId, String deviceSerial, int channelType, int channelNumber, int deviceType) {
		this.deviceId = deviceId;
		this.deviceSerial = deviceSerial;
		this.channelType = channelType;
		this.channelNumber = channelNumber;
		this.deviceType = deviceType;
	}
}
