/*
 * Initializes HCNetSDK as soon as an instance is created. It starts the SDK, sets the ability
 * paths from the package resource path and external storage, turns on ability parsing and sets the
 * connect time.
 */
package com.elvoro.iVMS.app.startup;

import android.content.Context;
import android.os.Environment;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_SDKLOCAL_CFG;

public final class SdkInitializer {
	private Context context = null;

	public SdkInitializer(Context context) {
		this.context = context;
		initSdk();
	}
	
	public final void initSdk() {
		HCNetSDK.getInstance().NET_DVR_Init();
		String sLocalWorkPath = this.context.getPackageResourcePath();
		String sLibPath = Environment.getExternalStorageDirectory().getPath();
		HCNetSDK.getInstance().NET_DVR_SetSimAbilityPath(sLocalWorkPath, sLibPath);

		// Reading the current local config first means only byEnableAbilityParse changes when the
		// config is written back.
		NET_DVR_SDKLOCAL_CFG netDvrSdkLocalCfg = new NET_DVR_SDKLOCAL_CFG();
		HCNetSDK.getInstance().NET_DVR_GetSDKLocalConfig(netDvrSdkLocalCfg);
		netDvrSdkLocalCfg.byEnableAbilityParse = 1;
		HCNetSDK.getInstance().NET_DVR_SetSDKLocalConfig(netDvrSdkLocalCfg);
		HCNetSDK.getInstance().NET_DVR_SetConnectTime(8000);
	}
}
