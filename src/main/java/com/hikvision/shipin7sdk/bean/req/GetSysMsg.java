package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Query of a page of system bulletins from a time on. Only its request builder reads it.
 */
public class GetSysMsg extends BaseInfo {
	private String lastTime;
	/**
	 * Without setters, lastTime reads null and pageSize reads 0 unless assigned elsewhere.
	 */
	private int pageSize;

	public String getLastTime() {
		return lastTime;
	}

	public int getPageSize() {
		return pageSize;
	}
}
