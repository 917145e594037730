/*
 * Background loop that wakes every 200 ms and publishes an empty progress update, so
 * onProgressUpdate runs on the UI thread. That update refreshes LocalPlayActivity's position text
 * and seek bar and applies the controls' hide timeout. The loop ends only when the task is
 * cancelled.
 */
package com.elvoro.iVMS.ui.control.images;

import android.os.AsyncTask;

import java.util.Calendar;

final class ProgressPollTask extends AsyncTask {
	final LocalPlayActivity activity;

	ProgressPollTask(LocalPlayActivity activity) {
		this.activity = activity;
	}

	private Void pollProgress() {
		while (!isCancelled()) {
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
			}
			// The flag is checked again after the sleep, so no update is published once cancel was
			// called during the wait.
			if (isCancelled()) {
				break;
			}
			publishProgress(new Void[0]);
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return pollProgress();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		// The position is refreshed only while playing; the hide check below runs on every tick,
		// even when paused or stopped.
		if (1 == activity.player.status) {
			int progress = activity.player.getProgress();
			String text = LocalPlayActivity.formatTime(progress);
			activity.positionText.setText(text);
			// The bar is not moved while the user drags it, so the thumb does not jump under their
			// finger.
			if (!activity.seeking) {
				activity.seekBar.setProgress(progress);
			}
		}
		// Hide the controls after 10 seconds without a touch.
		if (!activity.controlsHidden && Calendar.getInstance().getTimeInMillis() - activity.lastTouchTime >= 10000L) {
			activity.hideControls();
		}
	}
}
