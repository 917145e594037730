/*
 * Sign-up code fills this through its setters and the register request reads it through the
 * getters; it extends BaseInfo for the session and client values. Fields such as userType, contact
 * and domicile have only a getter and keep their default values.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Register request: the new account's name, password and contact, the code sent to that contact, and the terminal to trust.
 */
public class RegisterInfo extends BaseInfo {
	private String userName;
	private String password;
	/**
	 * userType is an int, so it reads as 0 when no value has been given.
	 */
	private int userType;
	private String email;
	private String contact;
	private String domicile;
	/**
	 * phoneNumber and email both have setters; smsCode holds the code sent to whichever of them is
	 * used, the code GetSmsRegister asks for.
	 */
	private String phoneNumber;
	private String smsCode;
	private String companyAddress;
	private String fixedPhone;
	/**
	 * enableFeatureCode is an int switch that goes with featureCode; until it is set it stays 0,
	 * and featureCode stays null.
	 */
	private int enableFeatureCode;
	private String featureCode;
	private String cuName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getUserType() {
		return userType;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContact() {
		return contact;
	}

	public String getDomicile() {
		return domicile;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public String getFixedPhone() {
		return fixedPhone;
	}

	public int getEnableFeatureCode() {
		return enableFeatureCode;
	}

	public void setEnableFeatureCode(int enableFeatureCode) {
		this.enableFeatureCode = enableFeatureCode;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public String getCuName() {
		return cuName;
	}
}
