/*
 * Tapping the delete control asks the fragment to show its delete dialog; the tap itself removes
 * nothing.
 */
package com.elvoro.iVMS.ui.control.images;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final PictureVideoFragment fragment;

	DeleteClickListener(PictureVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		PictureVideoFragment.showDeleteDialog(fragment);
	}
}
