package com.hikvision.shipin7sdk.bean.resp;

import java.util.List;

/**
 * Response payload for an add operation: one device item and its camera list. Both stay null until
 * their setters are called.
 */
public class AddData {
	private List cameraItems;
	private DeviceItem deviceItem;
	/**
	 * @return the cameraItems
	 */
	public List getCameraItems() {
		return cameraItems;
	}
	/**
	 * @return the deviceItem
	 */
	public DeviceItem getDeviceItem() {
		return deviceItem;
	}
	/**
	 * @param cameraItems the cameraItems to set
	 */
	public void setCameraItems(List cameraItems) {
		this.cameraItems = cameraItems;
	}
	/**
	 * @param deviceItem the deviceItem to set
	 */
	public void setDeviceItem(DeviceItem deviceItem) {
		this.deviceItem = deviceItem;
	}
}
