/*
 * Cloud account service: tracks login state and the logged-in account, and wraps each account
 * request. Every request goes through send. send stamps the current session id, posts through
 * Shipin7NetSDK and waits for the reply. It returns the parsed JSON only when the reply's code
 * means success; otherwise it records an error code in ErrorMessages and returns null. Public
 * methods turn that null into false or null. Login publishes LOADING and then either LOGOUT or
 * LOGIN to listeners, and refreshes the device cache through EzvizDeviceManager before announcing
 * LOGIN.
 */
package com.elvoro.iVMS.business.ezviz;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.business.account.AccountInfo;
import com.elvoro.iVMS.business.service.AccountService;
import com.elvoro.iVMS.business.service.LoginState;
import com.elvoro.iVMS.business.service.LoginStateListener;
import com.elvoro.iVMS.error.ErrorMessages;
import com.hikvision.shipin7sdk.BeanConverter;
import com.hikvision.shipin7sdk.Shipin7NetSDK;
import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.CheckSmsCode;
import com.hikvision.shipin7sdk.bean.req.GetImageCode;
import com.hikvision.shipin7sdk.bean.req.GetSmsBind;
import com.hikvision.shipin7sdk.bean.req.GetSmsRegister;
import com.hikvision.shipin7sdk.bean.req.GetSmsResetPwd;
import com.hikvision.shipin7sdk.bean.req.LoginInfo;
import com.hikvision.shipin7sdk.bean.req.ModifyPwdInfo;
import com.hikvision.shipin7sdk.bean.req.ResetPwdInfo;
import com.hikvision.shipin7sdk.bean.req.RegisterInfo;
import com.hikvision.shipin7sdk.bean.req.UserNameEnableInfo;
import com.hikvision.shipin7sdk.bean.resp.RegisterRespInfo;
import com.hikvision.shipin7sdk.bean.resp.RetrievePwdRespInfo;
import com.hikvision.shipin7sdk.bean.resp.UserInfo;
import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;
import com.hikvision.shipin7sdk.model.BaseRequset;
import com.hikvision.shipin7sdk.model.BaseResponse;
import com.hikvision.shipin7sdk.model.accountmgr.LoginReq;
import com.hikvision.shipin7sdk.model.accountmgr.LogoutReq;
import com.hikvision.shipin7sdk.model.accountmgr.ModifyPwdReq;
import com.hikvision.shipin7sdk.model.accountmgr.RegisterReq;
import com.hikvision.shipin7sdk.model.accountmgr.ResetPwdReq;
import com.hikvision.shipin7sdk.model.accountmgr.VerifySmsCodeReq;
import com.hikvision.shipin7sdk.model.accountmgr.VerifyUserNameEnableReq;
import com.hikvision.shipin7sdk.model.other.GetImageCodeReq;
import com.hikvision.shipin7sdk.model.other.GetSmsCodeForBindReq;
import com.hikvision.shipin7sdk.model.other.GetSmsCodeForRegisterReq;
import com.hikvision.shipin7sdk.model.other.GetSmsCodeForResetPwdReq;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 萤石云账号：登录状态、注册、找回密码、修改密码；每个请求经Shipin7NetSDK发送，失败时错误码记在ErrorMessages中
 */
public final class EzvizAccountManager implements AccountService {
	private static EzvizAccountManager instance = null;
	private final ArrayList<LoginStateListener> listeners = new ArrayList<LoginStateListener>();
	/**
	 * Written only inside setLoginState under the listener lock. getLoginState reads it without
	 * the lock.
	 */
	private LoginState loginState = LoginState.EZVIZ_LOGOUT;
	/**
	 * Set by a successful login and cleared by logout.
	 */
	private AccountInfo accountInfo = null;

	public static synchronized EzvizAccountManager getInstance() {
		if (instance == null) {
			instance = new EzvizAccountManager();
		}
		return instance;
	}

	/** 发送请求：成功时返回应答，失败时记下错误码并返回null */
	JSONObject send(BaseRequset request, BaseInfo info, String url) {
		// The session id is read fresh for each request, so requests follow whatever session the
		// SDK currently holds.
		info.setSessionId(Shipin7NetSDK.getSessionId());
		try {
			String result = new String(Shipin7NetSDK.post(url, request.buildParams(info)), "UTF-8");
			// A reply whose code is not success reaches the generic error below, not the SDK's own
			// code.
			if (BaseResponse.parseCode(result)) {
				return new JSONObject(result);
			}
		} catch (VideoGoNetSDKException e) {
			// An SDK exception carries its own error code, which is recorded as is.
			ErrorMessages.getInstance().setCode(e.getErrorCode());
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on an unsuccessful reply code or any exception other than the SDK's. In both
		// cases 99999 is recorded.
		ErrorMessages.getInstance().setCode(99999);
		return null;
	}

	/** 本终端的特征码，服务器据此判断登录是否需要短信验证 */
	private static String getFeatureCode() {
		// The device's ANDROID_ID is sent with both login and register.
		return Settings.Secure.getString(CustomApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private void setLoginState(LoginState state) {
		ArrayList<LoginStateListener> current;
		synchronized (listeners) {
			loginState = state;
			// Listeners are copied under the lock and called outside it. A listener can then add
			// or remove listeners during its callback without touching the list being iterated.
			// Callbacks run on the caller's thread.
			current = new ArrayList<LoginStateListener>(listeners);
		}
		for (LoginStateListener listener : current) {
			listener.onLoginStateChanged(state);
		}
	}

	@Override
	public void changeLoginState(boolean logout) {
		// Only a logout request does anything. The server reply is not checked, and local state is
		// cleared either way.
		if (logout) {
			send(new LogoutReq(), new BaseInfo(), LogoutReq.URL);
			accountInfo = null;
			setLoginState(LoginState.EZVIZ_LOGOUT);
		}
	}

	@Override
	public void addLoginStateListener(LoginStateListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeLoginStateListener(LoginStateListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	@Override
	public LoginState getLoginState() {
		return loginState;
	}

	@Override
	public boolean login(boolean autoLogin, LoginInfo info) {
		// Listeners always see LOADING first, then exactly one of LOGOUT or LOGIN.
		setLoginState(LoginState.EZVIZ_LOADING);
		info.setFeatureCode(getFeatureCode());
		JSONObject result = send(new LoginReq(), info, LoginReq.URL);
		if (result == null) {
			setLoginState(LoginState.EZVIZ_LOGOUT);
			return false;
		}
		AccountInfo account = new AccountInfo();
		account.user = new UserInfo();
		try {
			// If userInfo is missing or cannot be converted, the error is only printed. Login
			// still succeeds with a partly filled UserInfo.
			BeanConverter.toJavaBean(account.user, BeanConverter.toMap(result.getJSONObject("userInfo")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		accountInfo = account;
		// The refresh finishes before LOGIN is announced. Listeners reacting to LOGIN therefore
		// read the updated cache. The refresh result does not affect this method's return.
		EzvizDeviceManager.getInstance().refreshDevices(false, account.user.getIndexCode());
		setLoginState(LoginState.EZVIZ_LOGIN);
		return true;
	}

	@Override
	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	/** 按手机号注册时验证码随手机号提交，否则随邮箱提交 */
	@Override
	public RegisterRespInfo register(boolean registerByPhone, String userName, String password,
			String phoneNumber, String phoneCode, String email, String emailCode) {
		RegisterInfo info = new RegisterInfo();
		info.setUserName(userName);
		info.setPassword(password);
		info.setPhoneNumber(phoneNumber);
		info.setEmail(email);
		// Registering by phone sends phoneCode, otherwise emailCode. Phone number and email are
		// both sent whichever is chosen.
		info.setSmsCode(registerByPhone ? phoneCode : emailCode);
		info.setEnableFeatureCode(1);
		info.setFeatureCode(getFeatureCode());
		// Success returns an empty RegisterRespInfo; the reply body is not read.
		return send(new RegisterReq(), info, RegisterReq.URL) == null ? null : new RegisterRespInfo();
	}

	/** 向账号的手机或邮箱发送重置密码的验证码，返回验证码的去向 */
	@Override
	public RetrievePwdRespInfo retrievePassword(boolean getByPhone, String account, String identyCode, String imageCode) {
		GetSmsResetPwd info = new GetSmsResetPwd();
		info.setAccount(account);
		info.setIdentyCode(identyCode);
		info.setImageCode(imageCode);
		JSONObject result = send(new GetSmsCodeForResetPwdReq(), info, GetSmsCodeForResetPwdReq.URL);
		if (result == null) {
			return null;
		}
		RetrievePwdRespInfo response = new RetrievePwdRespInfo();
		try {
			// The whole reply is mapped onto the bean. A conversion failure is printed and the
			// bean is returned with whatever fields were filled.
			BeanConverter.toJavaBean(response, BeanConverter.toMap(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/** 向要注册的手机号或邮箱发送验证码；identyCode为图片验证码的编号 */
	@Override
	public boolean verifyRegisterCode(String identyCode, String phoneNumber, String imageCode) {
		GetSmsRegister info = new GetSmsRegister();
		info.setPhoneNumber(phoneNumber);
		info.setIdentyCode(identyCode);
		info.setImageCode(imageCode);
		return send(new GetSmsCodeForRegisterReq(), info, GetSmsCodeForRegisterReq.URL) != null;
	}

	/** 校验发到账号(或要注册的手机号、邮箱)的验证码 */
	public boolean verifyCode(String account, String smsCode) {
		CheckSmsCode info = new CheckSmsCode();
		info.setAccount(account);
		info.setSmsCode(smsCode);
		return send(new VerifySmsCodeReq(), info, VerifySmsCodeReq.URL) != null;
	}

	/** 向账号的手机或邮箱发送登录验证码，用于信任本终端 */
	public boolean getSmsCodeForBind(String account, String password) {
		GetSmsBind info = new GetSmsBind();
		info.setAccount(account);
		info.setPassword(password);
		return send(new GetSmsCodeForBindReq(), info, GetSmsCodeForBindReq.URL) != null;
	}

	/** 用户名是否可以注册 */
	public boolean checkUserName(String userName) {
		UserNameEnableInfo info = new UserNameEnableInfo();
		info.setUserName(userName);
		return send(new VerifyUserNameEnableReq(), info, VerifyUserNameEnableReq.URL) != null;
	}

	public boolean changePassword(String oldPassword, String newPassword) {
		ModifyPwdInfo info = new ModifyPwdInfo();
		info.setOldPassword(oldPassword);
		info.setNewPassword(newPassword);
		return send(new ModifyPwdReq(), info, ModifyPwdReq.URL) != null;
	}

	public boolean resetPassword(String account, String smsCode, String newPassword) {
		ResetPwdInfo info = new ResetPwdInfo();
		info.setAccount(account);
		info.setSmsCode(smsCode);
		info.setNewPassword(newPassword);
		return send(new ResetPwdReq(), info, ResetPwdReq.URL) != null;
	}

	/** 获取图片验证码，indexCode为其编号 */
	public Drawable getCaptcha(String indexCode) {
		GetImageCode info = new GetImageCode();
		info.setIndexCode(indexCode);
		// Stamps the session id itself because this request does not go through send.
		info.setSessionId(Shipin7NetSDK.getSessionId());
		byte[] image = Shipin7NetSDK.post(GetImageCodeReq.URL, new GetImageCodeReq().buildParams(info));
		// The reply bytes are an image, not JSON, which is why send is not used. Bytes that do not
		// decode as a bitmap record 99999 and return null.
		Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
		if (bitmap == null) {
			ErrorMessages.getInstance().setCode(99999);
			return null;
		}
		return new BitmapDrawable(CustomApplication.getContext().getResources(), bitmap);
	}
}
