package com.elvoro.iVMS.manager.channel;

import com.elvoro.iVMS.entity.MemoryChannel;

import java.util.ArrayList;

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

	/** 保存一个通道（如窗口号改变后） */
	public synchronized void saveChannel(MemoryChannel channel) {
		if (!channels.contains(channel))
			channels.add(channel);
	}
}
