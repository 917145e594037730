package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * A reply to a left message of a device. Only its request builder reads it.
 */
public class SaveLeaveReply extends BaseInfo {
	private String messageId;
	private String deviceSerial;
	/**
	 * duration, contentType and senderType are ints without range checks; with no setters they
	 * read 0.
	 */
	private int duration;
	private int contentType;
	private int senderType;
	/**
	 * senderName reads null unless it is assigned some other way.
	 */
	private String senderName;

	public String getMessageId() {
		return messageId;
	}

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public int getDuration() {
		return duration;
	}

	public int getContentType() {
		return contentType;
	}

	public int getSenderType() {
		return senderType;
	}

	public String getSenderName() {
		return senderName;
	}
}
