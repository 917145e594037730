/*
 * Holds one cloud device: identity and login data, its stream and recording server, and its
 * channel list. getServerInfo and getDevInfo pack these fields into the client library's
 * ST_SERVER_INFO and ST_DEV_INFO structures for pulling streams and searching recordings. toRecord
 * copies the connection fields into a DeviceRecord. channelCount follows the list only when
 * setChannelList is called.
 */
package com.elvoro.iVMS.entity;

import com.dalsabex.CASClient.ST_DEV_INFO;
import com.dalsabex.CASClient.ST_SERVER_INFO;
import com.elvoro.iVMS.business.login.LoginManager;
import com.elvoro.iVMS.cache.model.DeviceRecord;
import com.elvoro.iVMS.entity.channel.CloudChannel;

import java.util.ArrayList;

/**
 * 云设备
 */
public class DeviceInfo {
	public String alias = "";
	public int port = -1;
	/** 用户取消输入设备密码的时间 */
	public long passwordCancelTime = 0;
	/** 取流与录像服务器的地址，以及它要求的操作码 */
	public String serverIp = "";
	public int serverPort = 0;
	public String operationCode = "";
	/** 1为视频已加密，密钥为设备密码 */
	public int encryptType = 0;
	private long deviceId = 0;
	private String serialNumber = "";
	private String ipAddress = "";
	private String username = "";
	private String password = "";
	private String passwordMd5 = "";
	private int channelCount = 0;
	private boolean online = false;
	private ArrayList<CloudChannel> channelList = new ArrayList<CloudChannel>();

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

	public void setPasswordMd5(String passwordMd5) {
		this.passwordMd5 = passwordMd5;
	}

	/** 取流与查录像的密钥：视频加密的设备为经确认的设备密码，没有时向用户询问(会阻塞，须在工作线程中调用) */
	public String getEncryptKey() {
		// The key is not kept in any field here. Each call asks LoginManager again.
		return LoginManager.getInstance().getDevicePassword(this);
	}

	/** 取流与录像服务器 */
	public ST_SERVER_INFO getServerInfo() {
		// A new structure is built on every call, so changing it does not affect this device.
		ST_SERVER_INFO server = new ST_SERVER_INFO();
		server.szServerIP = serverIp;
		server.nServerPort = serverPort;
		return server;
	}

	/** 取流与查录像时给出的设备：序列号、操作码与密钥(见getEncryptKey，会阻塞) */
	public ST_DEV_INFO getDevInfo() {
		ST_DEV_INFO dev = new ST_DEV_INFO();
		dev.szDevSerial = serialNumber;
		dev.szOperationCode = operationCode;
		dev.szKey = getEncryptKey();
		dev.enEncryptType = encryptType;
		return dev;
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

	public void setOnline(boolean online) {
		this.online = online;
	}

	public ArrayList<CloudChannel> getChannelList() {
		return channelList;
	}

	public void setChannelList(ArrayList<CloudChannel> channelList) {
		this.channelList = channelList;
		// channelCount is set from the new list's size. Adding to the list returned by
		// getChannelList afterwards does not update the count. A null list throws here.
		channelCount = channelList.size();
	}

	/** 按通道号找通道，没有时返回null */
	public CloudChannel getChannel(int channelNo) {
		// Returns the first match in list order, so a later channel with the same number is never
		// found.
		for (CloudChannel channel : channelList) {
			if (channel.channelNo == channelNo) {
				return channel;
			}
		}
		return null;
	}

	/**
	 * Only connection and login fields are copied. Server, operation code, encryption, online
	 * state and channels are not.
	 */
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
