package com.elvoro.iVMS.cloudmessage;

import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.entity.DeviceInfo2;

/**
 * The device's own side of the cloud message switch: the device must answer a login.
 */
final class CloudDeviceOps {
	boolean setDeviceOpen(DeviceInfo2 device, boolean open) {
		if (!LocalDeviceBusiness.getInstance().login(device))
			return false;
		LocalDeviceBusiness.getInstance().logout(device);
		return true;
	}
}
