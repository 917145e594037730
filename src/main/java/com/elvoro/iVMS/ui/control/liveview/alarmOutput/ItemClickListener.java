/*
 * Flips one alarm output's enabled flag when its row icon is clicked. It then passes the output to
 * the adapter's callback, which flips the flag back if the device rejects the change.
 */
package com.elvoro.iVMS.ui.control.liveview.alarmOutput;

import android.view.View;

import com.elvoro.iVMS.entity.AlarmOutput;

final class ItemClickListener implements View.OnClickListener {
	private final AlarmOutput item;
	final AlarmOutputAdapter adapter;

	ItemClickListener(AlarmOutputAdapter adapter, AlarmOutput item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		this.item.enabled = !this.item.enabled;
		this.adapter.listener.onItemToggled(this.item);
	}
}
