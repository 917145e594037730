package com.elvoro.iVMS.ui.control.images;

import android.os.AsyncTask;

/**
 * Reads the picture and video folders off the UI thread; the list is refreshed on the UI thread.
 */
final class LoadPicturesTask extends AsyncTask {
	final PictureVideoFragment fragment;

	LoadPicturesTask(PictureVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The returned value is not used by this task, which has no onPostExecute.
		return PictureVideoFragment.reloadPictures(fragment);
	}
}
