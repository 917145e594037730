package com.elvoro.iVMS.ui.control.liveview;

import android.view.View;
import android.widget.SeekBar;

/**
 * A panel shown over the windows: the PTZ buttons, or the PTZ speed bar whose value is the
 * speed (1 to 7).
 */
final class OptionPanel {
	private final View view;

	OptionPanel(View view) {
		this.view = view;
	}

	boolean isShown() {
		return view.getVisibility() == View.VISIBLE;
	}

	void show() {
		view.setVisibility(View.VISIBLE);
	}

	void hide() {
		view.setVisibility(View.GONE);
	}

	/**
	 * Progress starts at 0 and speed at 1, so progress 0 is speed 1 and progress 6 is speed 7.
	 * Only the speed bar may call these, since the view is cast to SeekBar.
	 */
	int getValue() {
		return ((SeekBar) view).getProgress() + 1;
	}

	void setValue(int value) {
		((SeekBar) view).setProgress(value - 1);
	}
}
