/*
 * Declares account operations whose results come back as SDK response beans (RegisterRespInfo,
 * RetrievePwdRespInfo) or as booleans, with login changes reported to registered
 * LoginStateListener objects as LoginState values.
 */
package com.elvoro.iVMS.business.service;

import com.hikvision.shipin7sdk.bean.req.LoginInfo;
import com.hikvision.shipin7sdk.bean.resp.RegisterRespInfo;
import com.hikvision.shipin7sdk.bean.resp.RetrievePwdRespInfo;

/**
 * Account operations: login state with listeners, registration, password recovery by phone or
 * email, and account data.
 */
public interface AccountService
{
	public abstract void changeLoginState(boolean logout);
	public abstract void addLoginStateListener(LoginStateListener listener);
	public abstract void removeLoginStateListener(LoginStateListener listener);
	/**
	 * Returns one of the three LoginState values.
	 */
	public abstract LoginState getLoginState();
	
	public abstract RegisterRespInfo register(boolean registerByPhone, String userName, String password,
			String phoneNumber, String phoneCode, String email, String emailCode);
	public abstract RetrievePwdRespInfo retrievePassword(boolean getByPhone, String account, String identyCode, String imageCode);
	
	public abstract boolean login(boolean autoLogin, LoginInfo info);
	
	/**
	 * Refers to AccountInfo by its full package name, as the file imports no type of that name.
	 */
	public abstract com.elvoro.iVMS.business.account.AccountInfo getAccountInfo();
	
	public abstract boolean verifyRegisterCode(String identyCode, String phoneNumber, String imageCode);
}
