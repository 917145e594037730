/*
 * Binds the scan screen's ScanResultItem list to rows, reusing each row's views through a
 * ScanResultViewHolder kept as the row tag. Each row shows the name, an address line labelled by
 * item type, and a checkbox state taken from the selected flag. ScanResultItemClickListener
 * changes the flags and asks this adapter to redraw.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvoro.iVMS.ui.component.AlwaysMarqueeTextView;
import com.elvoro.iVMS.ui.component.ScanRusultCheckBox;
import com.jalvadex.enongzi.R;

import java.util.List;

public final class ScanResultAdapter extends BaseAdapter {
	private ScanResultActivity activity;
	/**
	 * The same list object as the activity's scanResults, so changes made there show at the next
	 * redraw.
	 */
	private List items;

	public ScanResultAdapter(ScanResultActivity activity, List paramList) {
		this.activity = activity;
		this.items = paramList;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return getScanResult(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final ScanResultItem getScanResult(int paramInt) {
		return (ScanResultItem) this.items.get(paramInt);
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		ScanResultViewHolder scanResultViewHolder;
		// Inflates only when no row is recycled; otherwise the holder comes from the tag, so the
		// views are not looked up again.
		if (paramView == null) {
			scanResultViewHolder = new ScanResultViewHolder(this);
			paramView = LayoutInflater.from(this.activity).inflate(
					R.layout.smres_cg, paramViewGroup, false);
			scanResultViewHolder.checkBox = (ScanRusultCheckBox) paramView
					.findViewById(R.id.hc_tab);
			scanResultViewHolder.titleText = (AlwaysMarqueeTextView) paramView
					.findViewById(R.id.lc_tech);
			scanResultViewHolder.detailText = (TextView) paramView
					.findViewById(R.id.lc_tesx);
			paramView.setTag(scanResultViewHolder);
		} else {
			scanResultViewHolder = (ScanResultViewHolder) paramView.getTag();
		}
		ScanResultItem scanResultItem = getScanResult(paramInt);
		scanResultViewHolder.titleText.setText(scanResultItem.getName());
		String str = "";
		
		// Types 2, 3 and 0 each get their own label followed by address and port. For example,
		// type 0 with address "cam" and port 8000 gives "IP/Domain:cam:8000". Any other type
		// leaves the line empty.
		switch (scanResultItem.type) {
		case 2:
			str = "IP Server:" + scanResultItem.getAddress() + ":"
					+ String.valueOf(scanResultItem.getPort());
			break;
		case 3:
			str = "HiDDNS:" + scanResultItem.getAddress() + ":"
					+ String.valueOf(scanResultItem.getPort());
			break;
		case 0:	
			str = "IP/Domain:" + scanResultItem.getAddress() + ":"
					+ String.valueOf(scanResultItem.getPort());
			break;
		}
		scanResultViewHolder.detailText.setText(str);
		// Checkbox type 0 marks a selected item and 1 an unselected one, as in the click listener.
		if (scanResultItem.isSelected()) {
			scanResultViewHolder.checkBox.setCheckBoxType(0);
		} else {
			scanResultViewHolder.checkBox.setCheckBoxType(1);
		}
		return paramView;
	}
}
