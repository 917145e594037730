/*
 * Click handler that closes both popups of WiFiQRGenrateActivity on a tap: first the security-type
 * popup, then the network list.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;

final class DismissDialogsClickListener implements View.OnClickListener {

	final WiFiQRGenrateActivity activity;

	DismissDialogsClickListener(WiFiQRGenrateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.securityPopup.dismiss();
		this.activity.networkListPopup.dismiss();
	}

}
