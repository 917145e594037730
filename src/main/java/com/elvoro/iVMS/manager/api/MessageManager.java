/*
 * Contract for the alarm message list: add, remove and clear messages, count unread ones, and
 * register RefreshListener and ChangeListener callbacks. The message list is returned as a raw
 * LinkedList.
 */
package com.elvoro.iVMS.manager.api;

import com.elvoro.iVMS.entity.CloudMessage;

import java.util.LinkedList;

/**
 * 报警消息列表
 */
public interface MessageManager {
	void addRefreshListener(RefreshListener listener);

	void removeRefreshListener(RefreshListener listener);

	void addChangeListener(ChangeListener listener);

	void removeMessages(String serialNumber);

	boolean addMessage(CloudMessage message);

	LinkedList getMessages();

	boolean removeMessage(CloudMessage message);

	void clearMessages();

	int countUnread();
}
