/*
 * Holds the checkbox, title and detail views found once per inflated scan row, so
 * ScanResultAdapter can rebind a recycled row without searching again.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.widget.TextView;

import com.elvoro.iVMS.ui.component.AlwaysMarqueeTextView;
import com.elvoro.iVMS.ui.component.ScanRusultCheckBox;

final class ScanResultViewHolder {
	final ScanResultAdapter owner;
	ScanRusultCheckBox checkBox;

	AlwaysMarqueeTextView titleText;
	TextView detailText;

	ScanResultViewHolder(ScanResultAdapter scanResultAdapter) {
		this.owner = scanResultAdapter;
	}
}
