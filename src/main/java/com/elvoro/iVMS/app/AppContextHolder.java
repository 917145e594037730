/*
 * Lazily created singleton holding the application context, used to look up system services.
 */
package com.elvoro.iVMS.app;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 持有应用Context，提供系统服务
 */
public final class AppContextHolder {
	private static AppContextHolder instance = null;
	private final Context context;

	private AppContextHolder(Context context) {
		this.context = context;
	}

	public static synchronized AppContextHolder getInstance() {
		if (instance == null) {
			// The context comes from CustomApplication.getContext. That reads the instance set in
			// CustomApplication.onCreate, so the first call must come after onCreate has started.
			instance = new AppContextHolder(CustomApplication.getContext());
		}
		return instance;
	}

	public ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
