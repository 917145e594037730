package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * A usage report: its type and detail. Only its request builder reads it.
 */
public class DataReport extends BaseInfo {
	/**
	 * infoType picks the kind of report, and infoDetail carries its text.
	 */
	private int infoType;
	private String infoDetail;

	public int getInfoType() {
		return infoType;
	}

	public String getInfoDetail() {
		return infoDetail;
	}
}
