package com.elvoro.iVMS.cloudmessage;

import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.error.ErrorMessages;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CLOUD_MSG_CFG;

/**
 * The device's own side of the cloud message switch: the recorder's setting that sends its alarms
 * to the push server. A failed login keeps the login's error code; a refused setting sets 5405.
 */
final class CloudDeviceOps {
	/** NET_DVR_SetDVRConfig command of the cloud message setting */
	private static final int SET_CLOUD_MSG_CFG = 6711;

	/**
	 * Each call logs in for this one setting and logs out afterwards, whether or not the device
	 * accepted it.
	 */
	boolean setDeviceOpen(LocalDeviceInfo device, boolean open) {
		// When login fails there is no session to log out of, and the login's error code is left
		// in place.
		if (!LocalDeviceBusiness.getInstance().login(device))
			return false;
		NET_DVR_CLOUD_MSG_CFG config = new NET_DVR_CLOUD_MSG_CFG();
		config.byEnable = (byte) (open ? 1 : 0);
		boolean set = HCNetSDK.getInstance().NET_DVR_SetDVRConfig(device.loginId, SET_CLOUD_MSG_CFG, 0, config);
		if (!set)
			ErrorMessages.getInstance().setCode(5405);
		// The error code is set before logout, so logout can change it.
		LocalDeviceBusiness.getInstance().logout(device);
		return set;
	}
}
