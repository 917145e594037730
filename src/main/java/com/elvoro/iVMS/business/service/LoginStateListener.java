/*
 * Gets each new LoginState once registered through AccountService.addLoginStateListener.
 */
package com.elvoro.iVMS.business.service;

public interface LoginStateListener
{
	public abstract void onLoginStateChanged(LoginState state);
}
