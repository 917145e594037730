/*
 * Takes a snapshot from the activity's player on a worker thread, then updates the activity's
 * capture state and "current/total" counter on the UI thread.
 */
package com.elvoro.iVMS.ui.control.images;

import android.os.AsyncTask;

final class CaptureTask extends AsyncTask {
	final LocalPlayActivity activity;

	CaptureTask(LocalPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return activity.player.capturePicture();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		// The flag is cleared whether or not the capture worked, so a failed capture does not
		// block the next one.
		activity.capturing = false;
		if (success) {
			// Both counters are pre-incremented, so a capture made while "3/5" is shown turns it
			// into "4/6" and the new snapshot becomes the current item.
			String text = String.format("%d/%d", Integer.valueOf(++activity.currentIndex), Integer.valueOf(++activity.totalCount));
			activity.indexText.setText(text);
		}
	}
}
