package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Query of one left message. Only its request builder reads it.
 */
public class GetSingleMsg extends BaseInfo {
	/**
	 * One message named by its id, with no paging fields.
	 */
	private String messageId;

	public String getMessageId() {
		return messageId;
	}
}
