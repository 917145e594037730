/*
 * Holds the old and new password for a change. No account field is present; the request relies on
 * the inherited session values.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Password change request of the logged-in account.
 */
public class ModifyPwdInfo extends BaseInfo {
	private String oldPassword;
	/**
	 * Both passwords are stored exactly as set.
	 */
	private String newPassword;

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
