package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Deletion of alarms, their ids in one text. Only its request builder reads it.
 */
public class DelAlarms extends BaseInfo {
	/**
	 * All alarm ids travel in this one text, not as a list.
	 */
	private String alarmIds;

	public String getAlarmIds() {
		return alarmIds;
	}
}
