package com.elvoro.iVMS.cloudmessage;

import com.elvoro.iVMS.entity.DeviceInfo2;

import java.util.HashSet;

/**
 * The local side of the cloud message switch: the devices whose cloud messages are open.
 */
final class CloudDeviceState {
	private final HashSet<Long> openDevices = new HashSet<Long>();

	/** action 1 opens the device, 2 closes it, 3 clears all (device null) */
	synchronized boolean changeState(DeviceInfo2 device, int action) {
		switch (action) {
		case 1:
			openDevices.add(device.getId());
			break;
		case 2:
			openDevices.remove(device.getId());
			break;
		default:
			openDevices.clear();
			break;
		}
		return true;
	}
}
