package com.hikvision.shipin7sdk.bean.resp;

/**
 * A device of the account as the server lists it. Every value is text, as BeanConverter fills it:
 * status "1" online, isEncrypt "1" video encrypted, password the double MD5 of the device password, casIp / casPort
 * the stream and record server, operationCode the code that server asks for.
 */
public class DeviceItem {
	private String deviceSerial;
	private String deviceName;
	/**
	 * status is a String, so compare it with "1" as text or parse it first.
	 */
	private String status;
	private String isEncrypt;
	/**
	 * This is not the plain device password: compare it with
	 * MD5Util.getMD5String(MD5Util.getMD5String(plain)).
	 */
	private String password;
	private String casIp;
	/**
	 * casPort is text, so a caller that needs a number must parse it itself.
	 */
	private String casPort;
	private String operationCode;

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsEncrypt() {
		return isEncrypt;
	}

	public void setIsEncrypt(String isEncrypt) {
		this.isEncrypt = isEncrypt;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCasIp() {
		return casIp;
	}

	public void setCasIp(String casIp) {
		this.casIp = casIp;
	}

	public String getCasPort() {
		return casPort;
	}

	public void setCasPort(String casPort) {
		this.casPort = casPort;
	}

	public String getOperationCode() {
		return operationCode;
	}

	public void setOperationCode(String operationCode) {
		this.operationCode = operationCode;
	}
}
