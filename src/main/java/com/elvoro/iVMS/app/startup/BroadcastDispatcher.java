/*
 * Registers one receiver for screen on/off at construction. That receiver reads the listener list
 * held here, so listeners added later are reached without registering again. Adding and removing
 * are serialized on the list.
 */
package com.elvoro.iVMS.app.startup;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elvoro.iVMS.ui.control.liveview.BroadcastListener;

import java.util.ArrayList;

/**
 * 屏幕关闭与点亮的广播（只能在运行时注册）转给各监听者
 */
public final class BroadcastDispatcher {
	/** BroadcastListener的列表，也是其锁 */
	final ArrayList<BroadcastListener> listeners = new ArrayList<BroadcastListener>();

	public BroadcastDispatcher(Context context) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// The receiver gets this dispatcher so it can walk listeners under the same lock.
		context.registerReceiver(new ScreenStateReceiver(this), filter);
	}

	public void addListener(BroadcastListener listener) {
		synchronized (listeners) {
			// Duplicates are not checked. A listener added twice stays once after a single remove.
			listeners.add(listener);
		}
	}

	public void removeListener(BroadcastListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}
}
