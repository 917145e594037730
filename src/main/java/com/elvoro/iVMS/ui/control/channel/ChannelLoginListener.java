/*
 * Answers any login state change by sending empty message 0 to the activity's refreshHandler,
 * whatever the new state is, so the reload runs through that handler.
 */
package com.elvoro.iVMS.ui.control.channel;

import com.elvoro.iVMS.business.service.LoginState;
import com.elvoro.iVMS.business.service.LoginStateListener;

final class ChannelLoginListener implements LoginStateListener {

	final BaseChannelActivity activity;

	ChannelLoginListener(BaseChannelActivity channelActivity) {
		activity = channelActivity;
	}

	@Override
	public final void onLoginStateChanged(LoginState state) {
		(activity).refreshHandler.sendEmptyMessage(0);
	}
}
