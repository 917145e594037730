package com.elvoro.iVMS.manager.channel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 回放页要播放的通道，按窗口顺序
 */
public final class ChannelOrderManager {
	private static ChannelOrderManager instance = null;
	private final ArrayList channels = new ArrayList();

	public static synchronized ChannelOrderManager getInstance() {
		if (instance == null)
			instance = new ChannelOrderManager();
		return instance;
	}

	/** 交换两个窗口的通道 */
	public synchronized void swapOrder(int first, int second) {
		if (first < channels.size() && second < channels.size())
			Collections.swap(channels, first, second);
	}
}
