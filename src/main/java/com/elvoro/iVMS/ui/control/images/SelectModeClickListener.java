/*
 * Tapping the select control toggles the fragment's selection mode, turning it on or off each
 * time.
 */
package com.elvoro.iVMS.ui.control.images;

import android.view.View;

final class SelectModeClickListener implements View.OnClickListener {
	final PictureVideoFragment fragment;

	SelectModeClickListener(PictureVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.toggleSelectionMode();
	}
}
