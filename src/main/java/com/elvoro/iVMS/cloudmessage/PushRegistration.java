package com.elvoro.iVMS.cloudmessage;

import android.content.Context;
import android.text.TextUtils;

import com.elvoro.iVMS.app.AppSettings;

/**
 * The push service's registration id of this phone, kept in the settings; empty until the push
 * service has handed one out.
 */
public final class PushRegistration {
	public static String getRegisterId() {
		// Returns an empty value until the push service has handed out an id.
		return AppSettings.getInstance().getPushRegisterId();
	}

	/** Keeps the id the push service handed out (app.receiver.PushMessageReceiver). */
	public static void setRegisterId(String registerId) {
		AppSettings.getInstance().setPushRegisterId(registerId);
	}

	/** Push can be used when the settings give a push server. */
	public static boolean isEnabled(Context context) {
		// Only the server address is checked; an empty register id still counts as enabled.
		return !TextUtils.isEmpty(AppSettings.getInstance().getPushServer());
	}
}
