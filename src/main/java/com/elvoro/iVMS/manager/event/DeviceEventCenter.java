/*
 * Lazily created singleton that passes device and channel rename events on to registered
 * listeners. Listeners are kept in two lists, one per kind, and the class offers no way to remove
 * them. Each notify call runs every listener of its kind in the order added, on the caller's
 * thread, while holding the instance lock.
 */
package com.elvoro.iVMS.manager.event;

import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.api.ChannelNameListener;
import com.elvoro.iVMS.manager.api.DeviceNameListener;

import java.util.ArrayList;

/**
 * 设备与通道改名事件的监听者
 */
public final class DeviceEventCenter {
	private static DeviceEventCenter instance = null;
	private final ArrayList<ChannelNameListener> channelNameListeners = new ArrayList<ChannelNameListener>();
	private final ArrayList<DeviceNameListener> deviceNameListeners = new ArrayList<DeviceNameListener>();

	public static synchronized DeviceEventCenter getInstance() {
		if (instance == null)
			instance = new DeviceEventCenter();
		return instance;
	}

	/**
	 * Overloaded by listener type. Adding the same listener twice makes it fire twice per event.
	 */
	public synchronized void addListener(ChannelNameListener listener) {
		channelNameListeners.add(listener);
	}

	public synchronized void addListener(DeviceNameListener listener) {
		deviceNameListeners.add(listener);
	}

	public synchronized void notifyDeviceNameChanged(LocalDeviceInfo device) {
		for (DeviceNameListener listener : deviceNameListeners)
			listener.onDeviceNameChanged(device);
	}

	public synchronized void notifyChannelNameChanged(Channel channel) {
		for (ChannelNameListener listener : channelNameListeners)
			listener.onChannelNameChanged(channel);
	}
}
