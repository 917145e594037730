package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Switch of a device's alarm notices. Only its request builder reads it.
 */
public class NotifySwitch extends BaseInfo {
	/**
	 * reqType and status are plain ints with no range check; both default to 0.
	 */
	private int reqType;
	private String serial;
	private int status;

	public int getReqType() {
		return reqType;
	}

	public String getSerial() {
		return serial;
	}

	public int getStatus() {
		return status;
	}
}
