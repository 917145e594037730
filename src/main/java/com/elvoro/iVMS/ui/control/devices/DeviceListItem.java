/*
 * Holds one row's name and type for SimpleListAdapter, tied to the fragment that created it.
 */
package com.elvoro.iVMS.ui.control.devices;

public final class DeviceListItem {
	final LocalDeviceListFragment owner;
	int type;
	String name;

	public DeviceListItem(LocalDeviceListFragment fragment) {
		this.owner = fragment;
	}
}
