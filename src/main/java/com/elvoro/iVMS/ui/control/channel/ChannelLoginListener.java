package com.elvoro.iVMS.ui.control.channel;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.business.ezviz.EzvizDeviceManager;
import com.elvoro.iVMS.business.service.LoginState;
import com.elvoro.iVMS.business.service.LoginStateListener;

/**
 * Reloads the channel groups after any login state change.
 */
final class ChannelLoginListener implements LoginStateListener {

	final BaseChannelActivity activity;

	ChannelLoginListener(BaseChannelActivity channelActivity) {
		activity = channelActivity;
	}

	@Override
	public final void onLoginStateChanged(LoginState state) {
		// Checks the manager's current state rather than the passed one. When logged in to EZVIZ,
		// it refreshes the EZVIZ device list before the reload.
		if (LoginState.EZVIZ_LOGIN == EzvizAccountManager.getInstance().getLoginState()) {
			EzvizDeviceManager.getInstance().refreshDevices(false, EzvizAccountManager.getInstance().getLoginInfo().user.getIndexCode());
		}

		(activity).refreshHandler.sendEmptyMessage(0);
	}
}
