package com.elvoro.iVMS.ui.control.playback;

import android.view.View;

/**
 * Clicks of the playback picker: back, the two time tabs and their selectors, save, and the title
 * bar or content, which close the date overlay.
 */
final class ChannelClickListener implements View.OnClickListener {
	final PlaybackChannelListActivity activity;

	ChannelClickListener(PlaybackChannelListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Matched by view identity. Any view not listed, such as the title bar or content, closes
		// the date overlay.
		if (view == activity.leftButton) {
			activity.onBackPressed();
		} else if (view == activity.saveButton) {
			PlaybackChannelListActivity.saveSelectedChannels(activity);
		} else if (view == activity.firstTab || view == activity.firstTabSelector || view == activity.secondTab
				|| view == activity.secondTabSelector) {
			// Both tabs and both selectors share one handler, which is given the clicked view to
			// tell them apart.
			PlaybackChannelListActivity.onTabClicked(activity, view);
		} else {
			activity.hideOverlay();
		}
	}
}
