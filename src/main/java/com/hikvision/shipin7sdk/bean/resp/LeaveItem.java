/*
 * Holds one left message. Its parser sets it field by field, and each setter stores the value
 * unchanged.
 */
package com.hikvision.shipin7sdk.bean.resp;

/**
 * One left message of the message list, as its parser fills it.
 */
public class LeaveItem {
	/**
	 * contentType, duration and senderType are ints, the same types as the fields of those names
	 * in SaveLeaveReply.
	 */
	private int contentType;
	/**
	 * createTime and updateTime are text, so ordering messages by time needs parsing outside this
	 * class.
	 */
	private String createTime;
	private String deviceName;
	private String deviceSerial;
	private int duration;
	/**
	 * intRev and strRev are an int slot and a text slot, kept as received.
	 */
	private int intRev;
	/**
	 * isDeviceDel, msgDirection and status are int codes; any that are not set read as 0.
	 */
	private int isDeviceDel;
	/**
	 * messageId is text, the same type as the messageId in DelLeaveMsg, GetSingleMsg,
	 * MarkLeaveReadMsg and SaveLeaveReply.
	 */
	private String messageId;
	private int msgDirection;
	private String msgPicUrl;
	private String senderName;
	private int senderType;
	private int status;
	private String strRev;
	private String updateTime;

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setIntRev(int intRev) {
		this.intRev = intRev;
	}

	public void setIsDeviceDel(int isDeviceDel) {
		this.isDeviceDel = isDeviceDel;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setMsgDirection(int msgDirection) {
		this.msgDirection = msgDirection;
	}

	public void setMsgPicUrl(String msgPicUrl) {
		this.msgPicUrl = msgPicUrl;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSenderType(int senderType) {
		this.senderType = senderType;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStrRev(String strRev) {
		this.strRev = strRev;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
