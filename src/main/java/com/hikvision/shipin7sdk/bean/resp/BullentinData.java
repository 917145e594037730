package com.hikvision.shipin7sdk.bean.resp;

import java.util.List;

public class BullentinData {
	/**
	 * Package-private, so classes in this package can read or replace the list without going
	 * through the setter.
	 */
	List bullentinItems;
	/**
	 * recvCount and totalCount default to 0 when the response never sets them.
	 */
	private int recvCount;
	private int totalCount;

	/**
	 * @return the bullentinItems
	 */
	public List getBullentinItems() {
		return bullentinItems;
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
	 * @param bullentinItems the bullentinItems to set
	 */
	public void setBullentinItems(List bullentinItems) {
		this.bullentinItems = bullentinItems;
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
