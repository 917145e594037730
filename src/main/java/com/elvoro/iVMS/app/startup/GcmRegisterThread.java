/*
 * Runs push registration off the calling thread. It registers the application context with GCM,
 * printing any exception, and then asks CloudMessageBusiness to re-register devices whether or not
 * registration succeeded.
 */
package com.elvoro.iVMS.app.startup;

import com.google.android.gcm.GCMRegistrar;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.cloudmessage.CloudMessageBusiness;

public final class GcmRegisterThread extends Thread {
	final StartupFlags owner;

	public GcmRegisterThread(StartupFlags owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			GCMRegistrar.register(CustomApplication.getInstance().getApplicationContext(), "YOUR_GCM_SENDER_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		CloudMessageBusiness.getInstance().reregisterDevices();
	}
}
