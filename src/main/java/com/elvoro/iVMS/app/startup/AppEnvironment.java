/*
 * Works out at construction whether the app is on its first run or has changed version. It
 * compares the version code stored in AppSettings with the installed package's code and writes the
 * new code back when the two differ. Callers read the results straight from the public fields. The
 * version name and the application label are read from the PackageManager on demand. connected
 * stays false until updateNetworkState is first called.
 */
package com.elvoro.iVMS.app.startup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvoro.iVMS.common.NetworkChecker;
import com.elvoro.iVMS.app.AppContextHolder;
import com.elvoro.iVMS.app.AppSettings;

public final class AppEnvironment {
	public Context context = null;
	public boolean  connected = false;
	public boolean  versionChanged = false;
	public boolean  firstRun = false;
	public int		savedVersion = 0;
	public boolean  ready = false;
	public boolean  showNewFeature = false;
	
	public  AppEnvironment(Context context) {
		this.context = context;
		
		savedVersion = AppSettings.getInstance().getSavedVersionCode();
		// A stored code of 0 is taken to mean nothing has been saved yet, which marks a first run.
		if (savedVersion == 0) {
			firstRun = true;
		}
		
		int currentVersion = getVersionCode();
		// On a first install with a current code of, say, 42, the stored 0 differs, so firstRun
		// and versionChanged both end up true. If the package lookup fails, the current code is 0
		// and is compared and stored like any other value.
		if (savedVersion != currentVersion)
		{
			AppSettings.getInstance().setSavedVersionCode(currentVersion);
			versionChanged = true;
		}
		showNewFeature = firstRun || versionChanged;
	}
	
	private int getVersionCode() {
		// Stays 0 when the package cannot be found, because the exception is only printed.
		int versionCode = 0;
		try {
			PackageManager pm = this.context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(this.context.getPackageName(), 0);
			versionCode = info.versionCode;
		}
		catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public final String getVersionName() {
		String versionName = "";
		try {
			PackageManager pm = this.context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(this.context.getPackageName(), 0);
			versionName = info.versionName;
		}
		catch (NameNotFoundException e) {
			e.printStackTrace();
			// Fixed fallback returned when the package lookup fails.
			versionName = "4.1.0";
		}
		return versionName;
	}
	
	public final String getAppLabel() {
		ApplicationInfo ai;
		PackageManager pm = null;
		try {
			pm = this.context.getPackageManager();
			ai = pm.getApplicationInfo(this.context.getPackageName(), 0);
		}
		catch (NameNotFoundException e) {
			ai = null;
		}
		String applicationName = (String) pm.getApplicationLabel(ai);
		return applicationName;
	}
	
	// Sets connected to true only when the network is available and Wi-Fi is connected
	public final void updateNetworkState() {
		boolean connected = false;
		ConnectivityManager connectivityManager = null;
		NetworkInfo wlanInfo = null;
		if (NetworkChecker.isNetworkAvailable() == true) {
			connectivityManager = AppContextHolder.getInstance().getConnectivityManager();
			wlanInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wlanInfo != null) {
				switch (wlanInfo.getState()) {
				case CONNECTED:
					connected = true;
					break;
				// A Wi-Fi link that is still connecting counts as not connected, as does every
				// state other than CONNECTED.
				case CONNECTING:
					connected = false;
					break;
				default:
					connected = false;
					break;
				}
			}
			else {
				connected = false;
			}
		}
		else {
			connected = false;
		}
		// The result is built in a local and assigned to the field once, after every branch has
		// decided it.
		this.connected = connected;
	}
}
