/*
 * Gesture listener for ImagesViewActivity that forwards each confirmed single tap (a tap that is
 * not part of a double tap) to the activity's static handleSingleTap and reports it as consumed.
 */
package com.elvoro.iVMS.ui.control.images;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageTapListener extends GestureDetector.SimpleOnGestureListener {
	final ImagesViewActivity activity;

	ImageTapListener(ImagesViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		ImagesViewActivity.handleSingleTap(activity);
		return true;
	}
}
