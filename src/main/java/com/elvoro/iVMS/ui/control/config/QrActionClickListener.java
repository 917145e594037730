package com.elvoro.iVMS.ui.control.config;

import android.view.View;

/**
 * Hides the soft keyboard when the view it is attached to is tapped.
 */
final class QrActionClickListener implements View.OnClickListener {

	final WiFiQRGenrateActivity activity;

	QrActionClickListener(WiFiQRGenrateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		WiFiQRGenrateActivity.hideKeyboard(this.activity, view);
	}

}
