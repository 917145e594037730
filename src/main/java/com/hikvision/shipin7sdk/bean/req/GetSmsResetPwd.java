/*
 * Holds the values a password-reset code request needs beyond the BaseInfo ones, each with a
 * getter and a setter.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Code request for resetting an account's password, with the captcha shown under identyCode.
 */
public class GetSmsResetPwd extends BaseInfo {
	private String account;
	/**
	 * identyCode names the captcha that was shown, like the index code of GetImageCode, and
	 * imageCode goes with it in the same request.
	 */
	private String identyCode;
	private String imageCode;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getIdentyCode() {
		return identyCode;
	}

	public void setIdentyCode(String identyCode) {
		this.identyCode = identyCode;
	}

	public String getImageCode() {
		return imageCode;
	}

	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}
}
