package com.elvoro.iVMS.app.startup;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * Registers ScreenStateReceiver for the screen on/off broadcasts, which only a receiver registered
 * at run time gets; it hands each one to the listeners kept here.
 */
public final class BroadcastDispatcher {
	final ArrayList listeners = new ArrayList();

	public BroadcastDispatcher(Context context) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		context.registerReceiver(new ScreenStateReceiver(this), filter);
	}
}
