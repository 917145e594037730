/*
 * Called by ChannelExpandableListView when a full pull is released.
 */
package com.elvoro.iVMS.ui.component;

/**
 * 下拉刷新：列表下拉后松开时调用
 */
public interface OnRefreshListener {
	void onRefreshRequested();
}
