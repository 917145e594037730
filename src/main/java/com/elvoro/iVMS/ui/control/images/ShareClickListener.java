/*
 * Tapping the share control passes the fragment to its static share method for the selected items.
 */
package com.elvoro.iVMS.ui.control.images;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	final PictureVideoFragment fragment;

	ShareClickListener(PictureVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		PictureVideoFragment.shareSelected(fragment);
	}
}
