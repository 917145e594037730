package com.elvoro.iVMS.cloudmessage;

/**
 * The push service's registration id of this phone; empty until the push service has handed one
 * out.
 */
public final class PushRegistration {
	private static String registerId = "";

	public static String getRegisterId() {
		return registerId;
	}
}
