package com.hikvision.shipin7sdk.bean.resp;

/**
 * Answer to a password-reset code request: where the code was sent.
 */
public class RetrievePwdRespInfo {
	/**
	 * Holds where the code went; it reads null until the setter runs.
	 */
	private String phoneNumber;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
