package com.elvoro.iVMS.business.login;

import com.elvoro.iVMS.business.service.NameProvider;

/**
 * 云设备登录的管理：设备加密时由NameProvider向用户询问设备密码
 */
public final class LoginManager {
	private static LoginManager instance = null;
	private NameProvider nameProvider = null;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void setNameProvider(NameProvider provider) {
		nameProvider = provider;
	}
}
