package com.elvoro.iVMS.ui.control.liveview;

import android.view.MotionEvent;
import android.view.View;

import com.elvoro.iVMS.business.play.manager.PlayManager;

/**
 * A PTZ button moves the camera of the PTZ window while it is held: its tag is the device's
 * command, the speed bar gives the speed.
 */
final class PtzTouchListener implements View.OnTouchListener {
	final LiveViewFragment fragment;

	PtzTouchListener(LiveViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		PlayItem item = fragment.ptzItem;
		int action = event.getActionMasked();
		// Only down, up and cancel send a command; moves are ignored. Cancel is treated like up.
		if (item != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL)) {
			// The tag must be a decimal integer string; parseInt throws otherwise.
			int command = Integer.parseInt((String) view.getTag());
			// The flag is false on down and true on up or cancel. The speed is read from the bar
			// at each event.
			PlayManager.getInstance().ptzControl(item.container.getSurfaceView(), command,
					action != MotionEvent.ACTION_DOWN, fragment.optionPanel.getValue());
		}
		// Returns false so the view still handles the touch itself.
		return false;
	}
}
