/*
 * Handles taps on group rows of the playback channel picker, treating a group that holds exactly
 * one channel like a tap on that channel at child position 0.
 */
package com.elvoro.iVMS.ui.control.playback;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A one-channel group acts on its channel; any other group expands or collapses.
 */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final PlaybackChannelListActivity activity;

	GroupClickListener(PlaybackChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		if (activity.groups.get(groupPosition).getChildCount() == 1) {
			if (activity.singleWindowMode)
				PlaybackChannelListActivity.selectSingleChannel(activity, groupPosition, 0);
			else
				PlaybackChannelListActivity.toggleChannel(activity, groupPosition, 0);
			// Returning true consumes the click, so a one-channel group does not also expand. The
			// false below lets the list expand or collapse other groups as usual.
			return true;
		}
		return false;
	}
}
