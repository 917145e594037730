package com.elvoro.iVMS.ui.control.liveview;

import android.content.Intent;

/**
 * Told of the system broadcasts the app listens to (screen off and on).
 */
public interface BroadcastListener {
	/**
	 * Called with the broadcast intent; the receiver checks its action.
	 */
	void onBroadcast(Intent intent);
}
