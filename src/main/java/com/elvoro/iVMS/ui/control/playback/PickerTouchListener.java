package com.elvoro.iVMS.ui.control.playback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the date overlay stay there and do not reach the list below it.
 */
final class PickerTouchListener implements View.OnTouchListener {
	final PlaybackDatePicker picker;

	PickerTouchListener(PlaybackDatePicker picker) {
		this.picker = picker;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Consuming every event keeps taps and drags on the overlay from reaching the list
		// beneath.
		return true;
	}
}
