package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * The user's feedback: its type and text. Only its request builder reads it.
 */
public class Feedback extends BaseInfo {
	/**
	 * session is a field of its own, apart from the sessionId inherited from BaseInfo.
	 */
	private String session;
	private String feedbackType;
	private String feedbackContent;

	public String getSession() {
		return session;
	}

	public String getFeedbackType() {
		return feedbackType;
	}

	public String getFeedbackContent() {
		return feedbackContent;
	}
}
