/*
 * Callback with no arguments, used to redraw the alarm message list.
 */
package com.elvoro.iVMS.manager.api;

/**
 * 报警消息列表每次变化后，在主线程上被通知
 */
public interface RefreshListener {
	void refresh();
}
