package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Deletion of one left message. Only its request builder reads it.
 */
public class DelLeaveMsg extends BaseInfo {
	/**
	 * One message id per request, since there is no list field.
	 */
	private String messageId;

	public String getMessageId() {
		return messageId;
	}
}
