/*
 * Contract for the cloud device cache: add, find, update and remove devices by serial number, with
 * raw ArrayList results and boolean success flags.
 */
package com.elvoro.iVMS.manager.api;

import com.elvoro.iVMS.entity.DeviceInfo;

import java.util.ArrayList;

/**
 * 云设备的缓存
 */
public interface DeviceStore {
	boolean addDevices(ArrayList devices);

	boolean removeDevice(String serialNumber);

	boolean addDevice(DeviceInfo device);

	DeviceInfo findDevice(String serialNumber);

	boolean clearDevices();

	/** 把设备记录写回数据库 */
	boolean updateDevice(DeviceInfo device);

	ArrayList getDevices();
}
