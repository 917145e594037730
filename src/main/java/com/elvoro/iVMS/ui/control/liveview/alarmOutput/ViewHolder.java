/*
 * Caches a row's title, icon and label views so that AlarmOutputAdapter.getView can reuse a
 * recycled row without looking the views up again.
 */
package com.elvoro.iVMS.ui.control.liveview.alarmOutput;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.iVMS.ui.component.AlwaysMarqueeTextView;

final class ViewHolder {
	AlwaysMarqueeTextView title;
	ImageView icon;
	TextView label;
	final AlarmOutputAdapter adapter;

	ViewHolder(AlarmOutputAdapter adapter) {
		this.adapter = adapter;
	}
}
