package com.hikvision.shipin7sdk.bean.resp;

import java.util.List;

public class LeaveData {
	/**
	 * Package-private, so classes in this package can access the list directly without the setter.
	 */
	List leaveItems;
	/**
	 * Both counts default to 0 when the response omits them.
	 */
	private int recvCount;
	private int totalCount;

	/**
	 * @return the leaveItems
	 */
	public List getLeaveItems() {
		return leaveItems;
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
	 * @param leaveItems the leaveItems to set
	 */
	public void setLeaveItems(List leaveItems) {
		this.leaveItems = leaveItems;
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
