/*
 * Player callback set in LocalPlayActivity.onCreate; when playback finishes, the activity switches
 * to the images view and closes itself.
 */
package com.elvoro.iVMS.ui.control.images;

import com.elvoro.iVMS.business.playback.PlaybackCallback;

final class PlaybackFinishListener implements PlaybackCallback {
	final LocalPlayActivity activity;

	PlaybackFinishListener(LocalPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished() {
		activity.openImagesView();
	}
}
