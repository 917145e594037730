package com.elvoro.iVMS.cloudmessage;

import com.elvoro.iVMS.error.ErrorMessages;

/**
 * Registers the phone's push registration id with the push server. No push server is set up yet,
 * so both calls fail with 5403 (server unreachable).
 */
final class PushRegistrar {
	boolean register(String registerId) {
		ErrorMessages.getInstance().setCode(5403);
		return false;
	}

	boolean unregister(String registerId) {
		ErrorMessages.getInstance().setCode(5403);
		return false;
	}
}
