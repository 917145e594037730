package com.elvoro.iVMS.business.account;

import com.hikvision.shipin7sdk.bean.resp.UserInfo;

/**
 * 登录的云账号信息
 */
public final class AccountInfo {
	/** 服务器返回的用户信息 */
	public UserInfo user;
}
