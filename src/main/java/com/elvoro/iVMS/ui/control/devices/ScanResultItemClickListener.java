/*
 * Toggles the tapped scan result's selected flag and its checkbox. It then recounts every selected
 * result, writes the count as "(n)" into the header view and redraws the list.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.View;
import android.widget.AdapterView;

import com.elvoro.iVMS.ui.component.ScanRusultCheckBox;
import com.jalvadex.enongzi.R;

import java.util.Iterator;

final class ScanResultItemClickListener implements AdapterView.OnItemClickListener {
	final ScanResultActivity activity;

	ScanResultItemClickListener(ScanResultActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		ScanResultItem scanResultItem = activity.adapter.getScanResult(paramInt);
		// A null item leaves everything unchanged.
		if (scanResultItem != null) {
			int i = 0;
			// Updates the visible checkbox right away; the redraw below sets it again from the
			// flag.
			ScanRusultCheckBox localScanRusultCheckBox = (ScanRusultCheckBox) paramView.findViewById(R.id.hc_tab);
			if (scanResultItem.isSelected()) {
				scanResultItem.setSelected(false);
				localScanRusultCheckBox.setCheckBoxType(1);
			} else {
				scanResultItem.setSelected(true);
				localScanRusultCheckBox.setCheckBoxType(0);
			}
			// count the selected results for the header
			Iterator localIterator = activity.scanResults.iterator();
			while (true) {
				if (!localIterator.hasNext()) {
					// With two of five results selected, the header reads "(2)".
					activity.selectedCountView.setText("(" + String.valueOf(i)
							+ ")");
					activity.adapter.notifyDataSetChanged();
					return;
				}
				if (((ScanResultItem) localIterator.next()).isSelected())
					i += 1;
			}
		} else {
			return;
		}
	}
}
