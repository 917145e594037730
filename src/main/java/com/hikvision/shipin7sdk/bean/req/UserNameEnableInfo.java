package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Check whether a user name can still be registered.
 */
public class UserNameEnableInfo extends BaseInfo {
	/**
	 * The name is stored as given; no trimming or case folding happens here.
	 */
	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
