package com.elvoro.iVMS.ui.control.config;

import android.view.View;

/**
 * Opens the popup that belongs to the tapped view (the saved-network list).
 */
final class QrActionClickListener implements View.OnClickListener {

	final WiFiQRGenrateActivity activity;

	QrActionClickListener(WiFiQRGenrateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		WiFiQRGenrateActivity.showPopup(this.activity, view);
	}

}
