package com.elvoro.iVMS.ui.control.playback;

import com.elvoro.iVMS.ui.component.wheel.OnWheelChangedListener;
import com.elvoro.iVMS.ui.component.wheel.WheelView;
import com.elvoro.iVMS.ui.control.common.PlaybackTimeFormatter;

/**
 * Writes the wheels' values into the time set of the active tab and refreshes the tab labels.
 */
final class DateWheelValueListener implements OnWheelChangedListener {
	final PlaybackDatePicker picker;

	DateWheelValueListener(PlaybackDatePicker picker) {
		this.picker = picker;
	}

	/**
	 * Writes all five wheels into the set of the tab now shown, then refreshes the labels.
	 */
	static void store(PlaybackDatePicker picker) {
		// the first tab keeps set [0], the second set [1]
		int[] time = PlaybackTimeFormatter.getSelectedTimes()[picker.firstSet ? 0 : 1];
		// The year is the adapter's value at the current item, not the item index.
		time[0] = picker.yearWheel.getAdapter().getValue(picker.yearWheel.getCurrentItem());
		// Month and day items count from 0, so item 0 is month 1 and day 1.
		time[1] = picker.monthWheel.getCurrentItem() + 1;
		time[2] = picker.dayWheel.getCurrentItem() + 1;
		time[3] = picker.hourWheel.getCurrentItem();
		time[4] = picker.minuteWheel.getCurrentItem();
		picker.activity.refreshTabLabels();
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		store(picker);
	}
}
