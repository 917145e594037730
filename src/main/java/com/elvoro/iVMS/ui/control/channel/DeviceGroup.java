package com.elvoro.iVMS.ui.control.channel;

import com.elvoro.iVMS.common.type.GroupType;

import java.util.ArrayList;

/**
 * type2 0 is a local device found by deviceId. type2 1 is an EZVIZ device whose serial is
 * groupName.
 */
public final class DeviceGroup extends ChannelGroup {
	//设备ID
	long deviceId = -1L;
	//设备类型 默认为-1
	int type2 = -1;
	/**
	 * For type2 1 groups this doubles as the device serial in DeviceCacheManager.findDevice.
	 */
	public String groupName;
	boolean expanded = true;
	public boolean online;

	/**
	 * groupName 组名
	 * deviceId 设备ID
	 * type2 设备类型
	 * children  通道
	 * expanded 是否展开
	 * */
	public DeviceGroup(String devType,String groupName,long deviceId,int type2,ArrayList children,
					   GroupType type,boolean expanded) {
		super(devType, children, type);
		this.groupName = groupName;
		this.deviceId = deviceId;
		this.type2 = type2;
		this.expanded = expanded;
	}
}
