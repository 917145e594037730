/*
 * Runs after the delete confirmation is accepted: it deletes the selected pictures through the
 * fragment's picture manager, empties the selection, redraws the list and the count, and leaves
 * selection mode with the empty text shown once no groups remain.
 */
package com.elvoro.iVMS.ui.control.images;

import android.view.View;

final class ClearSelectionListener implements OnConfirmListener {
	final PictureVideoFragment fragment;

	ClearSelectionListener(PictureVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onConfirm() {
		fragment.pictureManager.deleteSelected();
		fragment.selectedItems.clear();
		fragment.refreshList();
		fragment.listAdapter.notifyDataSetChanged();
		fragment.updateSelectedCount(true, 0);
		if (fragment.groups.isEmpty()) {
			fragment.toggleSelectionMode();
			fragment.emptyText.setVisibility(View.VISIBLE);
		}
	}
}
