/*
 * Handles taps on channel rows in the playback channel picker. It passes the row's group and child
 * positions to the activity's static selectSingleChannel or toggleChannel, choosing by the
 * activity's singleWindowMode flag.
 */
package com.elvoro.iVMS.ui.control.playback;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Single-window mode saves the tapped channel; otherwise the tap toggles its check.
 */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final PlaybackChannelListActivity activity;

	ChildClickListener(PlaybackChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		if (activity.singleWindowMode)
			PlaybackChannelListActivity.selectSingleChannel(activity, groupPosition, childPosition);
		else
			PlaybackChannelListActivity.toggleChannel(activity, groupPosition, childPosition);
		// Returning false leaves the click unconsumed, so the list's own child-click handling
		// still runs.
		return false;
	}
}
