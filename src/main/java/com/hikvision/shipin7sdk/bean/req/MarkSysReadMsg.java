package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Marks one system bulletin read. Only its request builder reads it.
 */
public class MarkSysReadMsg extends BaseInfo {
	/**
	 * The spelling bullentinId is kept; its getter name follows it.
	 */
	private String bullentinId;

	public String getBullentinId() {
		return bullentinId;
	}
}
