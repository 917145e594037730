/*
 * Holds a user's indexCode, phone and email as plain get/set pairs with no checks. Each field
 * stays null until its setter is called.
 */
package com.hikvision.shipin7sdk.bean.resp;

/**
 * The logged-in user as the server describes it.
 */
public class UserInfo {
	private String indexCode;
	private String phone;
	private String email;

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
