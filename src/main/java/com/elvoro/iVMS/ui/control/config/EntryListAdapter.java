/*
 * Adapts a list of WifiNetworkConfig entries for a list view: each row shows the entry's ssid, row
 * ids come from the entry's id, and recycled rows are reused.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvoro.iVMS.entity.WifiNetworkConfig;
import com.jalvadex.enongzi.R;

import java.util.List;

public final class EntryListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list; every element must be a WifiNetworkConfig, or getItemId and getView throw
	 * ClassCastException.
	 */
	private List entries;

	public EntryListAdapter(Context context, List entries) {
		this.context = context;
		this.entries = entries;
	}

	@Override
	public final int getCount() {
		return entries.size();
	}

	@Override
	public final Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return ((WifiNetworkConfig) entries.get(position)).id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated without a parent, so the row's root layout params from the XML are not
			// applied.
			convertView = inflater.inflate(R.layout.network_list_row, null);
		}
		
		TextView textView = (TextView) convertView.findViewById(R.id.entry_name);
		View seperator = convertView.findViewById(R.id.separator);
		
		textView.setText(((WifiNetworkConfig) entries.get(position)).ssid);
		// Only row 0 hides its separator; rows 1, 2 and onward show it.
		if (position == 0) {
			seperator.setVisibility(View.GONE);
		} else {
			// 复用的行可能已隐藏分隔线
			seperator.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
