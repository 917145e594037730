/*
 * Receives broadcasts on behalf of a BroadcastDispatcher. It shows a toast when the screen turns
 * on while no network is available, then passes each intent to the dispatcher's listener list.
 */
package com.elvoro.iVMS.app.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elvoro.iVMS.common.NetworkChecker;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.liveview.BroadcastListener;

final class ScreenStateReceiver extends BroadcastReceiver {
	
	final BroadcastDispatcher owner;

	ScreenStateReceiver (BroadcastDispatcher owner) {
		this.owner = owner;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		boolean networkAvailable = NetworkChecker.isNetworkAvailable();
		if (!networkAvailable && Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			ToastHelper.makeText(context, 2131361838, Toast.LENGTH_SHORT).show();
		}

		// Forward every received broadcast to the registered listeners
		synchronized (this.owner.listeners) {
			for (BroadcastListener listener : this.owner.listeners) {
				listener.onBroadcast(intent);
			}
			return;
		}
	}
}
