package com.elvoro.iVMS.ui.control.liveview;

import android.content.Intent;

/**
 * Told of each screen on/off broadcast (app.startup.BroadcastDispatcher).
 */
public interface BroadcastListener {
	void onBroadcast(Intent intent);
}
