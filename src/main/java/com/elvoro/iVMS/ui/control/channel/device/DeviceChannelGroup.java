/*
 * Channel group tied to a numeric group id; the name, channel list and group source go to
 * ChannelGroup, and only the id is kept here.
 */
package com.elvoro.iVMS.ui.control.channel.device;

import com.elvoro.iVMS.common.type.GroupType;

import java.util.ArrayList;

public final class DeviceChannelGroup extends com.elvoro.iVMS.ui.control.channel.ChannelGroup {
	public long groupId;

	public DeviceChannelGroup(long groupId, String name, ArrayList channels, GroupType source) {
		super(name, channels, source);
		this.groupId = groupId;
	}
}
