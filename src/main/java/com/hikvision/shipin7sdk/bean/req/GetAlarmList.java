package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Query of a page of alarms from a time on. Only its request builder reads it.
 */
public class GetAlarmList extends BaseInfo {
	private int queryType;
	/**
	 * lastTime is the time as text, not a number, and pageSize caps the page.
	 */
	private String lastTime;
	private int pageSize;

	public int getQueryType() {
		return queryType;
	}

	public String getLastTime() {
		return lastTime;
	}

	public int getPageSize() {
		return pageSize;
	}
}
