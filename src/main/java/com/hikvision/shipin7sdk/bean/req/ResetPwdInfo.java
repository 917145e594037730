package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Password reset request: the account, the code sent to its contact and the new password.
 */
public class ResetPwdInfo extends BaseInfo {
	private String account;
	/**
	 * The code from a GetSmsResetPwd request; this class only carries it.
	 */
	private String smsCode;
	/**
	 * The new password is stored as given, without hashing.
	 */
	private String newPassword;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
