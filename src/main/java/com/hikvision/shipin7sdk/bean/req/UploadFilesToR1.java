package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * A file sent to a device: its id, type, time, length and sender type. Only its request builder reads it.
 */
public class UploadFilesToR1 extends BaseInfo {
	private String deviceSerial;
	private String fileId;
	private int fileType;
	private String createTime;
	/**
	 * length is an int, so it cannot exceed 2147483647.
	 */
	private int length;
	/**
	 * senderType is a String here, while SaveLeaveReply and LeaveItem hold it as an int.
	 */
	private String senderType;

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public String getFileId() {
		return fileId;
	}

	public int getFileType() {
		return fileType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getLength() {
		return length;
	}

	public String getSenderType() {
		return senderType;
	}
}
