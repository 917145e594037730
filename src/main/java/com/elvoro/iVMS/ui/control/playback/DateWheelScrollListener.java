package com.elvoro.iVMS.ui.control.playback;

import com.elvoro.iVMS.ui.component.wheel.OnWheelScrollListener;
import com.elvoro.iVMS.ui.component.wheel.WheelView;

/**
 * When a wheel stops, its final values are stored as the active tab's time.
 */
final class DateWheelScrollListener implements OnWheelScrollListener {
	final PlaybackDatePicker picker;

	DateWheelScrollListener(PlaybackDatePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		// The time is stored once, when scrolling finishes, not when it starts or while the wheel
		// moves.
		DateWheelValueListener.store(picker);
	}
}
