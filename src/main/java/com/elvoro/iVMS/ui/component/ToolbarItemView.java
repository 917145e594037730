/*
 * Text view for one toolbar item: a centred single line of small white text on the item
 * background, labelled by its type.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.jalvadex.enongzi.R;

/**
 * 工具栏的一项：图标在上，名称在下；选中时换背景
 */
public class ToolbarItemView extends TextView {
	private final ToolbarItem itemData;

	public ToolbarItemView(Context context, ToolbarItem itemData) {
		super(context);
		this.itemData = itemData;
		setGravity(Gravity.CENTER);
		setTextSize(10);
		setTextColor(Color.WHITE);
		setSingleLine(true);
		setBackgroundResource(R.drawable.toolbar_item_bg);
		// The label is the string at the type's ordinal in toolbar_item_names, so that array must
		// follow the enum order.
		setText(getResources().getStringArray(R.array.toolbar_item_names)[itemData.type.ordinal()]);
	}

	public ToolbarItem getItemData() {
		return itemData;
	}
}
