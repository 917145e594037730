package com.elvoro.iVMS.ui.control.channel;

import com.elvoro.iVMS.common.type.GroupType;

import java.util.ArrayList;

/**
 * deviceKind 0 is a local device found by deviceId. deviceKind 1 is an EZVIZ device whose serial is
 * groupName.
 */
public final class DeviceGroup extends ChannelGroup {
	//设备ID
	long deviceId = -1L;
	//设备类型 默认为-1
	int deviceKind = -1;
	/**
	 * For deviceKind 1 groups this doubles as the device serial in DeviceCacheManager.findDevice.
	 */
	public String groupName;
	boolean expanded = true;
	public boolean online;

	/**
	 * groupName 组名
	 * deviceId 设备ID
	 * deviceKind 设备类型
	 * children  通道
	 * expanded 是否展开
	 * */
	public DeviceGroup(String name,String groupName,long deviceId,int deviceKind,ArrayList children,
					   GroupType type,boolean expanded) {
		super(name, children, type);
		this.groupName = groupName;
		this.deviceId = deviceId;
		this.deviceKind = deviceKind;
		this.expanded = expanded;
	}
}
