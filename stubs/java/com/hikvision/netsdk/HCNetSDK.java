// Stand-in for the recorder network SDK (HCNetSDK): it simulates the recorders themselves.
package com.hikvision.netsdk;

public class HCNetSDK {
	private static HCNetSDK instance = null;
	private boolean initialized = false;
	private int connectTime = 3000;
	private final NET_DVR_SDKLOCAL_CFG localConfig = new NET_DVR_SDKLOCAL_CFG();
	private String abilityPath;

	public static synchronized HCNetSDK getInstance() {
		if (instance == null) {
			instance = new HCNetSDK();
		}
		return instance;
	}

	public boolean NET_DVR_Init() {
		initialized = true;
		return true;
	}

	public boolean NET_DVR_SetSimAbilityPath(String workPath, String libPath) {
		abilityPath = workPath;
		return initialized;
	}

	public boolean NET_DVR_GetSDKLocalConfig(NET_DVR_SDKLOCAL_CFG config) {
		config.byEnableAbilityParse = localConfig.byEnableAbilityParse;
		return initialized;
	}

	public boolean NET_DVR_SetSDKLocalConfig(NET_DVR_SDKLOCAL_CFG config) {
		localConfig.byEnableAbilityParse = config.byEnableAbilityParse;
		return initialized;
	}

	public boolean NET_DVR_SetConnectTime(int millis) {
		connectTime = millis;
		return initialized;
	}
}
