package com.elvoro.iVMS.cloudmessage;

import android.text.TextUtils;

import com.elvoro.iVMS.entity.LocalDeviceInfo;

import java.util.TreeSet;

/**
 * The local side of the cloud message switch: the serials of the devices whose cloud messages are
 * open, which the push registration sends.
 */
final class CloudDeviceState {
	/**
	 * The set is static, so every instance shares it. TreeSet keeps the serials sorted and unique,
	 * so opening a device twice stores it once.
	 */
	private static final TreeSet<String> openSerials = new TreeSet<String>();

	/** action 1 opens the device, 2 closes it, 3 clears all (device null) */
	boolean changeState(LocalDeviceInfo device, int action) {
		synchronized (openSerials) {
			// Any action other than 1 or 2 clears the set, so device may be null only in that
			// case.
			switch (action) {
			case 1:
				openSerials.add(device.getSerialNo());
				break;
			case 2:
				openSerials.remove(device.getSerialNo());
				break;
			default:
				openSerials.clear();
				break;
			}
		}
		// The method always returns true.
		return true;
	}

	/** The open devices' serials, comma separated */
	static String getOpenSerials() {
		synchronized (openSerials) {
			// An empty set gives an empty string.
			return TextUtils.join(",", openSerials);
		}
	}
}
