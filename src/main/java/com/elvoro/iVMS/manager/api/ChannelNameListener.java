/*
 * Callback receiving the renamed Channel; DeviceEventCenter calls each registered one.
 */
package com.elvoro.iVMS.manager.api;

import com.elvoro.iVMS.entity.channel.Channel;

/**
 * 通道改名时被通知
 */
public interface ChannelNameListener {
	void onChannelNameChanged(Channel channel);
}
