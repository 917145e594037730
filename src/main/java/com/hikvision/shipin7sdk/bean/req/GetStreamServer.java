package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Query of the stream server for a network operator type. Only its request builder reads it.
 */
public class GetStreamServer extends BaseInfo {
	/**
	 * There is no setter, so this reads 0 unless it is assigned some other way.
	 */
	private int ispType;

	public int getIspType() {
		return ispType;
	}
}
