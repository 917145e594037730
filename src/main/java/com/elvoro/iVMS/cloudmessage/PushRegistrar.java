package com.elvoro.iVMS.cloudmessage;

import android.net.Uri;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.error.ErrorMessages;

/**
 * Registers the phone's push registration id with the push server (the settings give its address)
 * together with the serials of the devices whose cloud messages are open: the server pushes their
 * alarms to this id. unregister sends the devices still open; the server drops the registration
 * when none is. A server that cannot be reached sets 5403, a refusal 5401 (register) or 5402
 * (unregister).
 */
final class PushRegistrar {
	private static final String[][] HEADER = { { "Content-Type", "application/x-www-form-urlencoded" } };

	boolean register(String registerId) {
		return send("/register", registerId, 5401);
	}

	boolean unregister(String registerId) {
		return send("/unregister", registerId, 5402);
	}

	private static boolean send(String path, String registerId, int refusedCode) {
		// The current open serials are sent, so changeState has to run first for a change to reach
		// the server. Uri.encode turns "A1,B2" into A1%2CB2.
		String body = "registerId=" + Uri.encode(registerId) + "&serials=" + Uri.encode(CloudDeviceState.getOpenSerials());
		HttpResult result = CloudMessageHttp.sendRequest(AppSettings.getInstance().getPushServer() + path, "POST", HEADER, body);
		// Only status 200 counts as success.
		if (result.statusCode == 200)
			return true;
		// A status of -1 means the server could not be reached.
		ErrorMessages.getInstance().setCode(result.statusCode == -1 ? 5403 : refusedCode);
		return false;
	}
}
