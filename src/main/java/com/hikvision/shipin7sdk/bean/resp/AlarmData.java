package com.hikvision.shipin7sdk.bean.resp;

import java.util.List;

/**
 * One page of alarm results. recvCount and totalCount stay 0 until set. The getter returns the
 * stored list itself, not a copy.
 */
public class AlarmData {
	private List alarmItems;
	private int recvCount;
	private int totalCount;
	/**
	 * @return the alarmItems
	 */
	public List getAlarmItems() {
		return alarmItems;
	}
	/**
	 * @return the recvCount
	 */
	public int getRecvCount() {
		return recvCount;
	}
	/**
	 * @return the totalCount
	 */
	public int getTotalCount() {
		return totalCount;
	}
	/**
	 * @param alarmItems the alarmItems to set
	 */
	public void setAlarmItems(List alarmItems) {
		this.alarmItems = alarmItems;
	}
	/**
	 * @param recvCount the recvCount to set
	 */
	public void setRecvCount(int recvCount) {
		this.recvCount = recvCount;
	}
	/**
	 * @param totalCount the totalCount to set
	 */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
