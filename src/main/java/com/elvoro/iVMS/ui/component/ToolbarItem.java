/*
 * Immutable pair of an item's type and the drawable resource of its icon.
 */
package com.elvoro.iVMS.ui.component;

/**
 * 工具栏的一项：种类与图标
 */
public class ToolbarItem {
	public final ToolbarItemType type;
	public final int drawableId;

	public ToolbarItem(ToolbarItemType type, int drawableId) {
		this.type = type;
		this.drawableId = drawableId;
	}
}
