/*
 * Rebuilds the activity's channel groups for every message it handles, ignoring what the message
 * contains.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.os.Handler;
import android.os.Message;

public final class ChannelRefreshHandler extends Handler {

	final BaseChannelActivity activity;

	public ChannelRefreshHandler(BaseChannelActivity channelActivity) {
		activity = channelActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.reloadGroups();
	}
}
