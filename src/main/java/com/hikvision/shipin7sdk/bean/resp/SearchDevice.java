package com.hikvision.shipin7sdk.bean.resp;

/**
 * A device found by its serial, not yet in the account.
 */
public class SearchDevice {
	/**
	 * This is the only field, and the device found here is added through AddDeviceReq.
	 */
	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
