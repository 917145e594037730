/*
 * Caches a row's icon and label views, so SimpleListAdapter looks them up only once per inflated
 * row.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.widget.ImageView;
import android.widget.TextView;

final class SimpleViewHolder {
	final SimpleListAdapter owner;
	ImageView icon;
	TextView label;

	SimpleViewHolder(SimpleListAdapter paramSimpleListAdapter) {
		this.owner = paramSimpleListAdapter;
	}
}
