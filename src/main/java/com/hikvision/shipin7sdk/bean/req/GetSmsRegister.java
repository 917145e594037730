package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Code request for registering a phone number or e-mail, with the captcha shown under identyCode.
 */
public class GetSmsRegister extends BaseInfo {
	/**
	 * Holds a phone number or an e-mail address despite its name; no format check is made here.
	 */
	private String phoneNumber;
	/**
	 * The spelling identyCode is kept; its getter and setter names follow it.
	 */
	private String identyCode;
	private String imageCode;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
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
