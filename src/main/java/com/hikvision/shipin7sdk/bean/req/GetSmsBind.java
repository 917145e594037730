/*
 * Carries the account and password whose terminal is to be trusted, alongside the inherited
 * session values. Both fields have a setter and a getter.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Code request for trusting this terminal with an account.
 */
public class GetSmsBind extends BaseInfo {
	private String account;
	/**
	 * The setter stores the password exactly as given.
	 */
	private String password;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
