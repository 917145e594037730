/*
 * Callback with no arguments, fired when the unread alarm-message count changes.
 */
package com.elvoro.iVMS.manager.api;

/**
 * 未读报警消息数变化时，在改动的线程上被通知
 */
public interface ChangeListener {
	void onChanged();
}
