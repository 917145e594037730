/*
 * Lazily created singleton that holds the playback channels, each tied to a window index. Every
 * method synchronizes on the instance. getChannels and saveChannels copy the list, but the
 * PlaybackMemoryChannel objects inside are shared, so swapOrder changes the same objects that
 * callers hold.
 */
package com.elvoro.iVMS.manager.channel;

import com.elvoro.iVMS.entity.PlaybackMemoryChannel;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;

import java.util.ArrayList;

/**
 * 回放页要播放的通道列表
 */
public final class ChannelOrderManager {
	private static ChannelOrderManager instance = null;
	private ArrayList<PlaybackMemoryChannel> channels = new ArrayList<PlaybackMemoryChannel>();

	public static synchronized ChannelOrderManager getInstance() {
		if (instance == null)
			instance = new ChannelOrderManager();
		return instance;
	}

	public synchronized ArrayList<PlaybackMemoryChannel> getChannels() {
		return new ArrayList<PlaybackMemoryChannel>(channels);
	}

	public synchronized void saveChannels(ArrayList<PlaybackMemoryChannel> channels) {
		this.channels = new ArrayList<PlaybackMemoryChannel>(channels);
	}

	/** 单窗口选择：替换该窗口的通道，窗口没有通道时加在最后 */
	public synchronized void saveChannel(PlaybackMemoryChannel channel) {
		// Replaces the first entry with the same window index. For example, choosing a channel for
		// window 2 replaces window 2's entry and leaves the other windows alone.
		for (int i = 0; i < channels.size(); i++) {
			if (channels.get(i).getWindowIndex() == channel.getWindowIndex()) {
				channels.set(i, channel);
				return;
			}
		}
		channels.add(channel);
	}

	/** 窗口正在回放的通道（按设备与通道号） */
	public synchronized PlaybackMemoryChannel getMemoryChannel(PlayItem item) {
		for (PlaybackMemoryChannel channel : channels) {
			// A null device never matches, so a window with no device gets null.
			if (item.device != null && channel.getChannelId() == item.device.getId() && channel.getChannelNumber() == item.channel.channelNo)
				return channel;
		}
		return null;
	}

	/** 交换两个窗口的通道 */
	public synchronized void swapOrder(int first, int second) {
		// Example: first 0 and second 3 move a window-0 channel to window 3 and a window-3 channel
		// to window 0. The else stops a channel that was just moved from being switched back.
		for (PlaybackMemoryChannel channel : channels) {
			if (channel.getWindowIndex() == first)
				channel.setWindowIndex(second);
			else if (channel.getWindowIndex() == second)
				channel.setWindowIndex(first);
		}
	}
}
