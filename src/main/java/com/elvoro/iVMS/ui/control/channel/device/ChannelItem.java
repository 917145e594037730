/*
 * Channel entry that adds an extra identifier and an extra info string to the channel settings
 * held by ChannelConfig, whose constructor takes the shared fields.
 */
package com.elvoro.iVMS.ui.control.channel.device;

import com.elvoro.iVMS.ui.control.channel.ChannelConfig;

public final class ChannelItem extends ChannelConfig {
	private String extraId;
	public String extraInfo;

	public ChannelItem(int channelType, String name, String extraId, long channelId, int channelNumber, int deviceType, String deviceCode, String extraInfo, boolean online) {
		super(channelType, name, channelId, channelNumber, deviceType, deviceCode, online);
		this.extraInfo = "";
		this.extraId = extraId;
		this.extraInfo = extraInfo;
	}
}
