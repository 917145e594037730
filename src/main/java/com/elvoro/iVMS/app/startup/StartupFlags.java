/*
 * Reads once, at construction, whether push registration is enabled; enabled is not refreshed
 * afterwards.
 */
package com.elvoro.iVMS.app.startup;

import android.content.Context;

import com.elvoro.iVMS.cloudmessage.PushRegistration;

public final class StartupFlags {
	public boolean enabled = false;
	private Context context = null;

	public StartupFlags(Context context) {
		this.context = context;
		this.enabled = PushRegistration.isEnabled(context);
	}
}
