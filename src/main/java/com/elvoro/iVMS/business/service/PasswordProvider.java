package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.DeviceInfo;

/**
 * Asks for an encrypted device's password; blocks until the user answers.
 */
public interface PasswordProvider
{
	/**
	 * The calling thread waits here until the user answers for this device.
	 */
	public abstract String requestPassword(DeviceInfo device);
}
