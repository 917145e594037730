/*
 * Binds a list of DeviceListItem rows, each with a label and an icon, reusing views through a
 * SimpleViewHolder kept as the row tag. The icon depends on comparing the item's name with one
 * string resource: an equal name gets the default button image and any other name gets the pressed
 * one.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvadex.enongzi.R;

import java.util.List;

public final class SimpleListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Every element must be a DeviceListItem, because getListItem casts without checking.
	 */
	private List items;

	public SimpleListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return getListItem(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final DeviceListItem getListItem(int paramInt) {
		return (DeviceListItem) this.items.get(paramInt);
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		SimpleViewHolder simpleViewHolder;
		// Inflates a new row only when none is recycled; otherwise it reuses the holder from the
		// tag.
		if (paramView == null) {
			simpleViewHolder = new SimpleViewHolder(this);
			paramView = LayoutInflater.from(this.context).inflate(
					R.layout.simple_list_item, paramViewGroup, false);
			simpleViewHolder.icon = ((ImageView) paramView
					.findViewById(R.id.hc_icon));
			simpleViewHolder.label = ((TextView) paramView
					.findViewById(R.id.lc_aw));
			paramView.setTag(simpleViewHolder);
		} else {
			simpleViewHolder = (SimpleViewHolder) paramView.getTag();
		}
		DeviceListItem deviceListItem = getListItem(paramInt);
		simpleViewHolder.label.setText(deviceListItem.name);
		// The item's name must not be null here, since equals is called on it.
		if (deviceListItem.name.equals(this.context.getResources().getString(
				2131362127))) {
			simpleViewHolder.icon.setImageResource(R.drawable.bg_alibuybutton_default);
		} else {
			simpleViewHolder.icon.setImageResource(R.drawable.bg_alibuybutton_pressed);
		}
		return paramView;
	}
}
