/*
 * Keeps the local devices and their channels in memory. The singleton loads them once from the
 * database when getInstance first builds it, and each change is written through DatabaseManager.
 * checkDevice validates a device and sets an error code; addDevice saves it, and addDevices runs
 * both for each scanned device. Deleting a device also drops its cloud alarm messages, and name
 * changes are announced through DeviceEventCenter. The list methods lock the store, and getDevices
 * returns a copy of the list so callers can walk it without holding the lock.
 */
package com.elvoro.iVMS.data.device;

import android.text.TextUtils;

import com.elvoro.iVMS.cache.model.LocalDeviceRecord;
import com.elvoro.iVMS.cache.model.ChannelRecord;
import com.elvoro.iVMS.database.DatabaseManager;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.manager.event.DeviceEventCenter;
import com.elvoro.iVMS.message.manager.CloudMessageManager;

import java.util.ArrayList;

/**
 * 本地设备列表：内存中的设备与通道，保存在数据库中；首次使用时从数据库加载
 */
public final class DeviceStore {
	private static DeviceStore instance = null;
	/** 最多保存的设备数 */
	private static final int MAX_DEVICES = 256;
	/**
	 * getDevices copies this list but not the device objects, so callers share the same
	 * LocalDeviceInfo instances.
	 */
	private final ArrayList<LocalDeviceInfo> devices = new ArrayList<LocalDeviceInfo>();

	private DeviceStore() {
		// A null result leaves the store empty instead of failing.
		ArrayList records = DatabaseManager.getInstance().listLocalDevices();
		if (records == null)
			return;
		for (Object record : records) {
			LocalDeviceInfo device = new LocalDeviceInfo((LocalDeviceRecord) record);
			// Channels are listed by the device's id, so each loaded device gets only its own
			// channels.
			ArrayList channels = DatabaseManager.getInstance().listChannels(device.getId());
			if (channels != null) {
				for (Object channel : channels)
					device.addChannel(new Channel((ChannelRecord) channel));
			}
			devices.add(device);
		}
	}

	public static synchronized DeviceStore getInstance() {
		if (instance == null)
			instance = new DeviceStore();
		return instance;
	}

	/** 设备列表的副本 */
	public synchronized ArrayList<LocalDeviceInfo> getDevices() {
		return new ArrayList<LocalDeviceInfo>(devices);
	}

	public synchronized int getDeviceCount() {
		return devices.size();
	}

	public synchronized boolean isEmpty() {
		return devices.isEmpty();
	}

	/** 按序列号查找设备 */
	public synchronized LocalDeviceInfo findDevice(String serialNo) {
		for (LocalDeviceInfo device : devices) {
			if (device.getSerialNo().equals(serialNo))
				return device;
		}
		return null;
	}

	/** 小于0为设备尚未加载；设备在构建时已加载，总是0 */
	public int getStatus() {
		return 0;
	}

	public synchronized LocalDeviceInfo getDevice(long id) {
		for (LocalDeviceInfo device : devices) {
			if (device.getId() == id)
				return device;
		}
		return null;
	}

	/** 检查设备参数，不合法时设置错误码并返回false */
	public synchronized boolean checkDevice(LocalDeviceInfo device) {
		// Checks run in this order, and only the first failure's code is set; an empty name gives
		// 5100 even if the port is also bad. registerMode 1 needs an address and a port, any other
		// mode needs a server address and a marker, and a device whose id is 0 counts against the
		// limit as a new one.
		int code = 0;
		if (TextUtils.isEmpty(device.getName()))
			code = 5100;
		else if (device.getName().length() > 32)
			code = 5102;
		else if (isNameTaken(device))
			code = 5101;
		else if (device.registerMode == 1 && TextUtils.isEmpty(device.address))
			code = 5108;
		else if (device.registerMode == 1 && device.address.contains(" "))
			code = 5109;
		else if (device.registerMode == 1 && (device.port <= 0 || device.port > 65535))
			code = 5110;
		else if (device.registerMode != 1 && TextUtils.isEmpty(device.serverAddress))
			code = 5108;
		else if (device.registerMode != 1 && TextUtils.isEmpty(device.deviceMarker))
			code = 5114;
		else if (TextUtils.isEmpty(device.getUserName()))
			code = 5111;
		else if (device.getUserName().length() > 32)
			code = 5112;
		else if (device.getPassword().length() > 16)
			code = 5113;
		else if (device.getId() == 0 && devices.size() >= MAX_DEVICES)
			code = 5103;
		if (code != 0)
			ErrorMessages.getInstance().setCode(code);
		return code == 0;
	}

	/**
	 * Skipping the device's own id lets an edited device keep its name.
	 */
	private boolean isNameTaken(LocalDeviceInfo device) {
		for (LocalDeviceInfo stored : devices) {
			if (stored.getId() != device.getId() && stored.getName().equals(device.getName()))
				return true;
		}
		return false;
	}

	/** 保存新设备及其通道，设备得到数据库ID */
	public synchronized boolean addDevice(LocalDeviceInfo device) {
		ArrayList<ChannelRecord> records = new ArrayList<ChannelRecord>();
		for (Channel channel : device.getChannels())
			records.add(channel.toRecord());
		// A result of -1 means nothing was stored; the device then stays out of the list and keeps
		// its old id.
		long id = DatabaseManager.getInstance().addLocalDevice(device.toRecord(), records);
		if (id == -1)
			return false;
		// The new id is copied to each channel so that addChannel and updateChannel can later find
		// the device through channel.deviceId.
		device.setId(id);
		for (Channel channel : device.getChannels())
			channel.deviceId = id;
		devices.add(device);
		return true;
	}

	/** 批量保存新设备（扫描结果）：不合法或保存失败的跳过，返回保存了的设备 */
	public synchronized ArrayList<LocalDeviceInfo> addDevices(ArrayList<LocalDeviceInfo> newDevices) {
		ArrayList<LocalDeviceInfo> added = new ArrayList<LocalDeviceInfo>();
		for (LocalDeviceInfo device : newDevices) {
			// Each device is checked after the earlier ones were added, so a name repeated within
			// one batch is refused the second time; the caller sees the last error code that was
			// set.
			if (checkDevice(device) && addDevice(device))
				added.add(device);
		}
		return added;
	}

	/** 保存设备的修改；nameChanged表示名称有变化 */
	public synchronized boolean updateDevice(LocalDeviceInfo device, boolean nameChanged) {
		// Only a device already held by the store is saved.
		if (!devices.contains(device))
			return false;
		boolean saved = DatabaseManager.getInstance().updateLocalDevice(device.toRecord());
		// The name event is sent even when the database update fails.
		if (nameChanged)
			DeviceEventCenter.getInstance().notifyDeviceNameChanged(device);
		return saved;
	}

	/** 删除设备及其通道，以及设备的报警消息 */
	public synchronized boolean deleteDevice(long id) {
		LocalDeviceInfo device = getDevice(id);
		if (device == null)
			return false;
		// The device leaves memory and its messages are removed before the database delete, so a
		// failed delete still takes it out of this session's list.
		devices.remove(device);
		CloudMessageManager.getInstance().removeMessages(device.getSerialNo());
		return DatabaseManager.getInstance().deleteLocalDevice(id);
	}

	/** 保存已存设备的新通道 */
	public synchronized boolean addChannel(Channel channel) {
		// A channel whose device is not in the store is refused.
		if (getDevice(channel.deviceId) == null)
			return false;
		return DatabaseManager.getInstance().addChannel(channel.toRecord());
	}

	public synchronized boolean updateChannel(Channel channel) {
		if (getDevice(channel.deviceId) == null)
			return false;
		return DatabaseManager.getInstance().updateChannel(channel.toRecord());
	}

	/** 保存从设备读取的新通道名称 */
	public synchronized boolean updateChannelName(Channel channel) {
		boolean saved = updateChannel(channel);
		// Listeners hear the new name whether or not it was saved.
		DeviceEventCenter.getInstance().notifyChannelNameChanged(channel);
		return saved;
	}
}
