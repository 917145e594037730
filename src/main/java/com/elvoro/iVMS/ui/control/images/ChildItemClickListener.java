/*
 * Forwards a tapped child row to the fragment's static handler, along with the group and child
 * positions and the row's check-mark view.
 */
package com.elvoro.iVMS.ui.control.images;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.jalvadex.enongzi.R;

/**
 * Hands a tapped row to the fragment together with the row's check mark.
 */
final class ChildItemClickListener implements ExpandableListView.OnChildClickListener {
	final PictureVideoFragment fragment;

	ChildItemClickListener(PictureVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		PictureVideoFragment.onChildItemClick(fragment, groupPosition, childPosition, (ImageView) v.findViewById(R.id.picture_item_check));
		// Returning true marks the click as handled, so the list does no further handling of its
		// own.
		return true;
	}
}
