package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Query of one device channel's cloud files of a type in a time span, a page at a time. Only its request builder reads it.
 */
public class GetCloudFiles extends BaseInfo {
	private String deviceSerial;
	private int channelNo;
	private int fileType;
	/**
	 * Start and end times are texts; pageStart and pageSize page through the files of one serial
	 * and channel number.
	 */
	private String startTime;
	private String endTime;
	private int pageStart;
	private int pageSize;

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public int getFileType() {
		return fileType;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getPageStart() {
		return pageStart;
	}

	public int getPageSize() {
		return pageSize;
	}
}
