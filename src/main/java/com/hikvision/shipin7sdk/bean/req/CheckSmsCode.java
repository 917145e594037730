package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Check of the code sent to an account's (or a new contact's) phone or e-mail.
 */
public class CheckSmsCode extends BaseInfo {
	/**
	 * account is the phone or e-mail the code went to; smsCode is the code to check.
	 */
	private String account;
	private String smsCode;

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
}
