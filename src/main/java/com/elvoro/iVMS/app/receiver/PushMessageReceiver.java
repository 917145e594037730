package com.elvoro.iVMS.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvoro.iVMS.cloudmessage.CloudMessageParser;
import com.elvoro.iVMS.cloudmessage.PushRegistration;

/**
 * The app's side of the push service: keeps the registration id the service hands out, passes a
 * registration error on as CloudMessageReceiver's error broadcast, and each pushed message (its
 * data under IntentExtras.EXTRA_TYPE / EXTRA_DATA) on as CloudMessageReceiver's alarm broadcast.
 */
public class PushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
			String registerId = intent.getStringExtra("registration_id");
			// A registration intent without an id carries the service's error instead; it is
			// broadcast only to this package.
			if (registerId != null)
				PushRegistration.setRegisterId(registerId);
			else
				context.sendBroadcast(CloudMessageParser.createErrorIntent(intent.getStringExtra("error")).setPackage(context.getPackageName()));
		} else {
			// Every other action counts as a pushed message. The action is CloudMessageReceiver's
			// class name, and all extras are copied across.
			Intent alarm = new Intent(CloudMessageReceiver.class.getName()).setPackage(context.getPackageName());
			alarm.putExtras(intent);
			context.sendBroadcast(alarm);
		}
	}
}
