/*
 * A caller fills this in through the setters before logging in, and the getters read it back to
 * form the request. It extends BaseInfo so the session and client values go with it.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Login request: account, password, image code, the terminal's feature code and the SMS code.
 */
public class LoginInfo extends BaseInfo {
	private String account;
	private String password;
	private String imageCode;
	/**
	 * featureCode identifies this terminal; RegisterInfo carries the same value when it asks for
	 * the terminal to be trusted.
	 */
	private String featureCode;
	/**
	 * smCode carries the code from the SMS step; GetSmsBind is the request that asks for such a
	 * code for this terminal.
	 */
	private String smCode;
	private String cuName;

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

	public String getImageCode() {
		return imageCode;
	}

	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public String getSmCode() {
		return smCode;
	}

	public void setSmCode(String smCode) {
		this.smCode = smCode;
	}

	public String getCuName() {
		return cuName;
	}
}
