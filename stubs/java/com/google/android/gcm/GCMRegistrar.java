// Stand-in for the push service's client (GCMRegistrar of the GCM client library) and the service's delivery to the phone.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * register hands the app a registration id, worked out from its package and sender ids, as the
 * service does: a broadcast com.google.android.c2dm.intent.REGISTRATION to the app's package with
 * the extra registration_id (or error, when no sender id is given). send is the service's side:
 * it delivers a push message to the app registered under an id, as the broadcast
 * com.google.android.c2dm.intent.RECEIVE with the message's data as extras.
 */
public final class GCMRegistrar {
	private static final Map<String, Context> registered = new HashMap<String, Context>();

	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION").setPackage(context.getPackageName());
		if (senderIds.length == 0) {
			intent.putExtra("error", "INVALID_SENDER");
		} else {
			String source = context.getPackageName() + ":" + String.join(",", senderIds);
			String registrationId = UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString();
			synchronized (registered) {
				registered.put(registrationId, context.getApplicationContext());
			}
			intent.putExtra("registration_id", registrationId);
		}
		// This stub sends the answer at once from the app itself. The GCM library only asks the
		// service, whose registration broadcast arrives later.
		context.sendBroadcast(intent);
	}

	/** Delivers a message to the app registered under registrationId; false for an id the service never handed out. */
	public static boolean send(String registrationId, Map<String, String> data) {
		Context context;
		synchronized (registered) {
			context = registered.get(registrationId);
		}
		if (context == null)
			return false;
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName());
		for (Map.Entry<String, String> entry : data.entrySet())
			intent.putExtra(entry.getKey(), entry.getValue());
		context.sendBroadcast(intent);
		return true;
	}
}
