/*
 * Builds a row of ToolbarItemView buttons from item lists and sends every item click to all
 * registered listeners. Each button's icon switches between a normal and a selected drawable.
 * Items are looked up by their ToolbarItemType to select, show, hide or enable them, and those
 * lookups find nothing until setItems has run.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 一排工具栏项；每个设置的监听者都收到点击
 */
public class Toolbar extends LinearLayout implements View.OnClickListener {
	/** 一屏最多显示的项数，多出的项滚动显示 */
	public static int maxItemCount = 9;

	/**
	 * Views are kept in the order of the items passed to setItems; find returns the first one
	 * whose type matches.
	 */
	private final ArrayList<ToolbarItemView> itemViews = new ArrayList<ToolbarItemView>();
	private final ArrayList<ToolbarItemListener> listeners = new ArrayList<ToolbarItemListener>();

	public Toolbar(Context context) {
		super(context);
	}

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** selectedItems与items一一对应，给出选中时的图标 */
	public void setItems(ArrayList<ToolbarItem> items, ArrayList<ToolbarItem> selectedItems, int itemWidth) {
		// Clears the old row first, so a repeated call replaces the items instead of appending to
		// them.
		removeAllViews();
		itemViews.clear();
		for (int i = 0; i < items.size(); i++) {
			ToolbarItemView view = new ToolbarItemView(getContext(), items.get(i));
			StateListDrawable icon = new StateListDrawable();
			// selectedItems needs at least as many entries as items; entry i gives the selected
			// icon of item i.
			icon.addState(new int[] { android.R.attr.state_selected },
					getResources().getDrawable(selectedItems.get(i).drawableId));
			// An empty state set matches every state, so it must be added after the selected state
			// or it would always win.
			icon.addState(new int[0], getResources().getDrawable(items.get(i).drawableId));
			// The icon is a square half the item width wide, e.g. 120 px items get 60×60 icons.
			icon.setBounds(0, 0, itemWidth / 2, itemWidth / 2);
			view.setCompoundDrawables(null, icon, null, null);
			view.setOnClickListener(this);
			itemViews.add(view);
			addView(view, new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Adds rather than replaces, so a listener added twice is called twice per click.
	 */
	public void setOnItemClickListener(ToolbarItemListener listener) {
		listeners.add(listener);
	}

	private ToolbarItemView find(ToolbarItemType type) {
		for (ToolbarItemView view : itemViews) {
			if (view.getItemData().type == type)
				return view;
		}
		return null;
	}

	public void setItemSelected(ToolbarItemType type, boolean selected) {
		ToolbarItemView view = find(type);
		// Types with no view are ignored here and in the other lookups.
		if (view != null)
			view.setSelected(selected);
	}

	public boolean isItemSelected(ToolbarItemType type) {
		ToolbarItemView view = find(type);
		return view != null && view.isSelected();
	}

	public void setItemVisible(ToolbarItemType type, boolean visible) {
		ToolbarItemView view = find(type);
		if (view != null)
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setItemEnabled(ToolbarItemType type, boolean enabled) {
		ToolbarItemView view = find(type);
		if (view != null)
			view.setEnabled(enabled);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (ToolbarItemView view : itemViews)
			view.setEnabled(enabled);
	}

	@Override
	public void onClick(View view) {
		// Loops over a copy, so a listener that adds listeners during the callback does not
		// disturb the loop.
		for (ToolbarItemListener listener : new ArrayList<ToolbarItemListener>(listeners))
			listener.onItemClick((ToolbarItemView) view);
	}
}
