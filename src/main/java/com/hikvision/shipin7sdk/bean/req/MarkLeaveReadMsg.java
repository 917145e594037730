package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Marks one left message read. Only its request builder reads it.
 */
public class MarkLeaveReadMsg extends BaseInfo {
	/**
	 * There is no setter, so messageId reads null unless assigned elsewhere.
	 */
	private String messageId;

	public String getMessageId() {
		return messageId;
	}
}
