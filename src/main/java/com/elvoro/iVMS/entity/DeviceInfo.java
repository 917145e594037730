package com.elvoro.iVMS.entity;

import com.elvoro.iVMS.cache.model.DeviceRecord;

/**
 * 云设备
 */
public class DeviceInfo {
	public String alias = "";
	public int port = -1;
	/** 用户取消输入设备密码的时间 */
	public long passwordCancelTime = 0;
	private long deviceId = 0;
	private String serialNumber = "";
	private String ipAddress = "";
	private String username = "";
	private String password = "";
	private String passwordMd5 = "";
	private int channelCount = 0;
	private boolean online = false;

	public long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** 设备密码的两次MD5，来自云端 */
	public String getPasswordMd5() {
		return passwordMd5;
	}

	public String getName() {
		return alias;
	}

	public int getChannelCount() {
		return channelCount;
	}

	public boolean isOnline() {
		return online;
	}

	public DeviceRecord toRecord() {
		DeviceRecord record = new DeviceRecord();
		record.deviceId = deviceId;
		record.serialNumber = serialNumber;
		record.ipAddress = ipAddress;
		record.port = port;
		record.username = username;
		record.password = password;
		record.alias = alias;
		return record;
	}
}
