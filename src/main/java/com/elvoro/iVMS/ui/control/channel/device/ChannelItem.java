package com.elvoro.iVMS.ui.control.channel.device;

import com.elvoro.iVMS.ui.control.channel.ChannelConfig;

public final class ChannelItem extends ChannelConfig {
	private String extraId;
	public String extraInfo;

	public ChannelItem(int channelNo, String name, String extraId, long channelId, int type, int state, String info, String extraInfo, boolean selected) {
		super(channelNo, name, channelId, type, state, info, selected);
		// Starts empty, but the assignment below replaces it with the argument as given, so a null
		// extraInfo stays null.
		this.extraInfo = "";
		this.extraId = extraId;
		this.extraInfo = extraInfo;
	}
}
