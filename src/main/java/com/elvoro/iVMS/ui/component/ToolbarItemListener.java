/*
 * Callback that Toolbar calls with the item view that was clicked.
 */
package com.elvoro.iVMS.ui.component;

/**
 * 工具栏项被点击
 */
public interface ToolbarItemListener {
	void onItemClick(ToolbarItemView itemView);
}
