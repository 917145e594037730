package com.elvoro.iVMS.manager.channel;

import com.elvoro.iVMS.entity.MemoryChannel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 预览页要播放的通道列表
 */
public final class MemoryChannelManager {
	private static MemoryChannelManager instance = null;
	private ArrayList<MemoryChannel> channels = new ArrayList<MemoryChannel>();

	public static synchronized MemoryChannelManager getInstance() {
		if (instance == null)
			instance = new MemoryChannelManager();
		return instance;
	}

	public synchronized ArrayList<MemoryChannel> getChannels() {
		return new ArrayList<MemoryChannel>(channels);
	}

	public synchronized void setChannels(ArrayList<MemoryChannel> channels) {
		this.channels = new ArrayList<MemoryChannel>(channels);
	}

	public synchronized void clearChannels() {
		channels.clear();
	}

	/** 去掉一台云设备的通道 */
	public synchronized void removeChannels(long deviceId) {
		Iterator<MemoryChannel> iterator = channels.iterator();
		while (iterator.hasNext()) {
			MemoryChannel channel = iterator.next();
			if (channel.getChannelType() == 1 && channel.getChannelId() == deviceId)
				iterator.remove();
		}
	}
}
