package com.elvoro.iVMS.ui.control.liveview.alarmOutput;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.iVMS.ui.component.AlwaysMarqueeTextView;

/**
 * Caches row views in the row's tag so recycled rows skip findViewById.
 */
final class ViewHolder {
	AlwaysMarqueeTextView title;
	ImageView icon;
	TextView label;
	final AlarmOutputAdapter adapter;

	private ViewHolder(AlarmOutputAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The byte argument is ignored and only passes through to the private constructor.
	 */
	ViewHolder(AlarmOutputAdapter adapter, byte unused) {
		this(adapter);
	}
}
