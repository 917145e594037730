package com.elvoro.iVMS.business.ezviz;

import com.elvoro.iVMS.device.manager.DeviceCacheManager;

/**
 * 萤石云设备管理
 */
public final class EzvizDeviceManager {
	private static EzvizDeviceManager instance = null;

	public static synchronized EzvizDeviceManager getInstance() {
		if (instance == null) {
			instance = new EzvizDeviceManager();
		}
		return instance;
	}

	/** 删除设备 */
	public boolean deleteDevice(String serialNumber) {
		return DeviceCacheManager.getInstance().removeDevice(serialNumber);
	}
}
