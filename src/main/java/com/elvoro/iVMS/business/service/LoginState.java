/*
 * Three login states; AccountService.getLoginState returns one and LoginStateListener receives
 * them.
 */
package com.elvoro.iVMS.business.service;

public enum LoginState
{
	EZVIZ_LOGOUT,
	EZVIZ_LOADING,
	EZVIZ_LOGIN;
}
