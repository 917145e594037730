/*
 * Carries the account's profile fields together with the inherited BaseInfo values; each field has
 * a getter only.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * The account's user details to change. Only its request builder reads it.
 */
public class ModifyUserInfo extends BaseInfo {
	private String contact;
	private String nickName;
	private String location;
	/**
	 * category is the only int field here, so it reads 0 when unset, while the text fields read
	 * null.
	 */
	private int category;
	private String phone;
	private String email;
	private String companyAddress;
	/**
	 * companyAddress and fixedPhone also appear in RegisterInfo, which carries the same details at
	 * sign-up.
	 */
	private String fixedPhone;

	public String getContact() {
		return contact;
	}

	public String getNickName() {
		return nickName;
	}

	public String getLocation() {
		return location;
	}

	public int getCategory() {
		return category;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public String getFixedPhone() {
		return fixedPhone;
	}
}
