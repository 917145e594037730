/*
 * Posted from LocalPlayActivity.onResume; it starts playback and returns to the images view if the
 * file cannot be opened.
 */
package com.elvoro.iVMS.ui.control.images;

final class PlayStartRunnable implements Runnable {
	final LocalPlayActivity activity;

	PlayStartRunnable(LocalPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!activity.startPlayback()) {
			activity.openImagesView();
		}
	}
}
