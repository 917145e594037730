/*
 * Holds one local device. Part of it is the stored fields that the record constructor and toRecord
 * copy across. The rest is runtime state that toRecord leaves out: status, login id and count,
 * activation, alarm outputs, httpPort and the caches. Three lock objects are there for other code
 * to guard the login session, the alarm outputs and the caches. The fields are public, and nothing
 * in this class takes those locks. Channels can be found by number alone or by type and number.
 */
package com.elvoro.iVMS.entity;

import com.elvoro.iVMS.cache.model.LocalDeviceRecord;
import com.elvoro.iVMS.entity.channel.Channel;

import java.util.ArrayList;

/**
 * 本地设备（DVR/NVR）：连接参数、登录会话与通道列表
 */
public class LocalDeviceInfo {
	/** 数据库中的设备ID，0为尚未保存 */
	private long id = 0;
	private String name = "";
	private String userName = "";
	private String password = "";
	private String serialNo = "";
	private ArrayList<Channel> channels = new ArrayList<Channel>();

	/** 注册方式：0 HiDDNS，1 IP/域名，2 IP Server */
	public int registerMode = 1;
	public String address = "";
	public int port = 8000;
	/** HiDDNS / IP Server 的服务器地址、端口与设备标识 */
	public String serverAddress = "";
	public int serverPort = 80;
	public String deviceMarker = "";

	/** 1为在线（已登录），0为离线 */
	public int status = 0;
	/** SDK登录ID，-1为未登录；登录计数使多次登录共用一个会话 */
	public int loginId = -1;
	public int loginCount = 0;
	public final Object loginLock = new Object();
	/** 激活状态：-1未知，0未激活，1已激活 */
	public int activateState = -1;
	public int alarmOutCount = 0;
	/** 报警输出及其状态，在alarmOutputLock下整体替换 */
	public final ArrayList<AlarmOutput> alarmOutputs = new ArrayList<AlarmOutput>();
	public final Object alarmOutputLock = new Object();
	/** 报警推送：1开启，0关闭 */
	public int cloudMessageState = 0;
	public int startChannel = 1;
	public int channelCount = 0;
	public int ipChannelCount = 0;
	public int startIpChannel = 0;
	public int zeroChannelCount = 0;
	public int httpPort = 80;
	/** 上次会话的缓存，重新登录时清空 */
	public final Object cacheLock = new Object();
	public final ArrayList infoCache = new ArrayList();
	public final ArrayList stateCache = new ArrayList();

	public LocalDeviceInfo() {
	}

	public LocalDeviceInfo(String name, String userName, String password) {
		this.name = name;
		this.userName = userName;
		this.password = password;
	}

	/** 由数据库记录构建（字段对应见LocalDeviceTable） */
	public LocalDeviceInfo(LocalDeviceRecord record) {
		// deviceType, startZeroChannel, alarmReceiveFlag, domainId and reserve1 of the record are
		// not read. toRecord writes deviceType as 0 and does not set the others.
		id = record.getId();
		name = record.getName();
		serialNo = record.getSerialNumber();
		registerMode = record.registerMode;
		address = record.address;
		port = record.port;
		userName = record.getUserName();
		password = record.password;
		channelCount = record.channelCount;
		startChannel = record.startChannel;
		ipChannelCount = record.ipChannelCount;
		startIpChannel = record.startIpChannel;
		zeroChannelCount = record.zeroChannelCount;
		serverAddress = record.serverAddress;
		deviceMarker = record.deviceMarker;
		serverPort = record.serverPort;
		cloudMessageState = record.cloudMessageState;
	}

	/** 转为数据库记录（字段对应见LocalDeviceTable） */
	public LocalDeviceRecord toRecord() {
		LocalDeviceRecord record = new LocalDeviceRecord();
		record.setId(id);
		record.setName(name);
		record.setSerialNumber(serialNo);
		// Always 0, whatever the record held when it was loaded.
		record.deviceType = 0;
		record.registerMode = registerMode;
		record.address = address;
		record.port = port;
		record.setUserName(userName);
		record.password = password;
		record.channelCount = channelCount;
		record.startChannel = startChannel;
		record.ipChannelCount = ipChannelCount;
		record.startIpChannel = startIpChannel;
		record.zeroChannelCount = zeroChannelCount;
		record.serverAddress = serverAddress;
		record.deviceMarker = deviceMarker;
		record.serverPort = serverPort;
		record.cloudMessageState = cloudMessageState;
		return record;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public boolean isOnline() {
		// Only status 1 counts as online. Any other value, including the default 0, is offline.
		return status == 1;
	}

	public void setOnline(boolean online) {
		status = online ? 1 : 0;
	}

	/**
	 * Does no locking of its own. loginLock exists for callers to hold around changes to the login
	 * session.
	 */
	public void increaseLoginCount() {
		loginCount++;
	}

	public ArrayList<AlarmOutput> getAlarmOutputs() {
		return alarmOutputs;
	}

	public ArrayList<Channel> getChannels() {
		return channels;
	}

	/**
	 * Replaces the list reference only. channelCount and the other count fields are not updated
	 * from it.
	 */
	public void setChannels(ArrayList<Channel> channels) {
		this.channels = channels;
	}

	/** 按通道号查找通道（各类型的通道号互不相同） */
	public Channel getChannel(int channelNo) {
		// The first channel in list order with this number wins. When two types share a number,
		// use getChannel(type, channelNo) instead.
		for (Channel channel : channels) {
			if (channel.channelNo == channelNo)
				return channel;
		}
		return null;
	}

	public void addChannel(Channel channel) {
		channels.add(channel);
	}

	/** 按类型与通道号查找通道，没有时返回null */
	public Channel getChannel(int type, int channelNo) {
		// Both the type and the number must match, so this finds a channel even when its number
		// also occurs under another type.
		for (Channel channel : channels) {
			if (channel.type == type && channel.channelNo == channelNo)
				return channel;
		}
		return null;
	}
}
