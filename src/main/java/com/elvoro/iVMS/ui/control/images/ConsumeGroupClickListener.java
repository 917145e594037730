/*
 * Returns true for every group click, which tells ExpandableListView the click is handled, so
 * tapping a group header never expands or collapses it.
 */
package com.elvoro.iVMS.ui.control.images;

import android.view.View;
import android.widget.ExpandableListView;

final class ConsumeGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final PictureVideoFragment fragment;

	ConsumeGroupClickListener(PictureVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
