package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Query of a page of demo cameras of a type. Only its request builder reads it.
 */
public class GetDemoList extends BaseInfo {
	private int type;
	/**
	 * Paged by pageStart and pageSize, unlike the alarm and message lists, which page from
	 * lastTime.
	 */
	private int pageStart;
	private int pageSize;

	public int getType() {
		return type;
	}

	public int getPageStart() {
		return pageStart;
	}

	public int getPageSize() {
		return pageSize;
	}
}
