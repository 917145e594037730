package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * Video encryption switch of a device. Only its request builder reads it.
 */
public class UpdateDevEncrypt extends BaseInfo {
	private String deviceSerial;
	/**
	 * isEncrypt is an int flag, not a boolean; it reads 0 without a setter.
	 */
	private int isEncrypt;
	private String password;
	/**
	 * The spelling featurCode is kept; its getter name follows it.
	 */
	private String featurCode;
	private String validateCode;

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public int getIsEncrypt() {
		return isEncrypt;
	}

	public String getPassword() {
		return password;
	}

	public String getFeaturCode() {
		return featurCode;
	}

	public String getValidateCode() {
		return validateCode;
	}
}
