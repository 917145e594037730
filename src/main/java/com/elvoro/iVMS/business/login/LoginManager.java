/*
 * Returns the password to use for a device, asking the PasswordProvider set beforehand and holding
 * the singleton's lock so only one request runs at a time.
 */
package com.elvoro.iVMS.business.login;

import com.elvoro.iVMS.business.service.PasswordProvider;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.hikvision.shipin7sdk.utils.MD5Util;

/**
 * 云设备登录的管理：设备加密时由NameProvider向用户询问设备密码
 */
public final class LoginManager {
	/** 用户取消输入后，这段时间内不再询问这台设备的密码 */
	private static final long CANCEL_QUIET_MS = 30 * 1000;
	private static LoginManager instance = null;
	private PasswordProvider passwordProvider = null;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void setPasswordProvider(PasswordProvider provider) {
		passwordProvider = provider;
	}

	/**
	 * 视频加密的设备的密码：保存的密码与云端的两次MD5不符时由NameProvider向用户询问(阻塞到用户回答，
	 * 须在工作线程中调用)，用户刚取消过时不再询问；返回设备现在的密码
	 */
	public synchronized String getDevicePassword(DeviceInfo device) {
		// The saved password is hashed with MD5 twice so it can be compared with the device's
		// stored double hash.
		String passwordMd5 = MD5Util.getMD5String(MD5Util.getMD5String(device.getPassword()));
		// The user is asked only when encryptType is 1, the hashes differ and the last cancel is
		// over 30 s old; cancelled 10 s ago, 10,000 ms is not over 30,000, so the saved password
		// is returned.
		if (device.encryptType == 1 && !passwordMd5.equals(device.getPasswordMd5())
				&& System.currentTimeMillis() - device.passwordCancelTime > CANCEL_QUIET_MS) {
			return passwordProvider.requestPassword(device);
		}
		return device.getPassword();
	}
}
