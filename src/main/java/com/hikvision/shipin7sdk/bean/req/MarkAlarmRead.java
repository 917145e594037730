package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Marks one alarm read. Only its request builder reads it.
 */
public class MarkAlarmRead extends BaseInfo {
	/**
	 * There is no setter, so alarmId reads null unless assigned elsewhere.
	 */
	private String alarmId;

	public String getAlarmId() {
		return alarmId;
	}
}
