package com.elvoro.iVMS.ui.control.images;

import android.view.View;

/**
 * Runs on the UI thread: shows the manager's groups, all expanded, or the empty text.
 */
final class ListRefreshRunnable implements Runnable {
	final PictureVideoFragment fragment;

	ListRefreshRunnable(PictureVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// The list is refilled in place, and the adapter is told before the groups are expanded.
		fragment.groups.clear();
		fragment.groups.addAll(fragment.pictureManager.getGroups());
		fragment.listAdapter.notifyDataSetChanged();
		// Group clicks are consumed, so each group is expanded here and stays so.
		for (int i = 0; i < fragment.groups.size(); i++) {
			fragment.listView.expandGroup(i);
		}
		fragment.emptyText.setVisibility(fragment.groups.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
