/*
 * Reports whether an active network exists and is connected; having no active network counts as
 * unavailable.
 */
package com.elvoro.iVMS.common;

import android.net.NetworkInfo;

import com.elvoro.iVMS.app.AppContextHolder;

/**
 * 网络状态检测
 */
public final class NetworkChecker {
	public static boolean isNetworkAvailable() {
		NetworkInfo info = AppContextHolder.getInstance().getConnectivityManager().getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
