/*
 * Serializable record of one scanned device: name, type, address, port, serial and login, plus a
 * selected flag for the scan list. Being Serializable lets it travel in the "scanlist" intent
 * extra. String fields start empty and numbers start at 0, so the getters return null only after a
 * setter stored null.
 */
package com.elvoro.iVMS.ui.control.devices;

import java.io.Serializable;

public final class ScanResultItem implements Serializable {
	String address = "";
	String name = "";
	String password = "";
	int port = 0;
	boolean selected = false;
	String serial = "";
	/**
	 * The list shows a labelled address for types 0, 2 and 3; ScanResultActivity turns type 0 into
	 * registerMode 1, type 3 into 0 and any other type into 2.
	 */
	int type = 0;
	String username = "";

	public final String getAddress() {
		return this.address;
	}

	public final String getName() {
		return this.name;
	}

	public final String getPassword() {
		return this.password;
	}

	public final int getPort() {
		return this.port;
	}

	public final String getSerial() {
		return this.serial;
	}

	public final int getType() {
		return this.type;
	}

	public final String getUsername() {
		return this.username;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final void setAddress(String paramString) {
		this.address = paramString;
	}

	public final void setName(String paramString) {
		this.name = paramString;
	}

	public final void setPassword(String paramString) {
		this.password = paramString;
	}

	public final void setPort(int paramInt) {
		this.port = paramInt;
	}

	public final void setSelected(boolean paramBoolean) {
		this.selected = paramBoolean;
	}

	public final void setSerial(String paramString) {
		this.serial = paramString;
	}

	public final void setType(int paramInt) {
		this.type = paramInt;
	}

	public final void setUsername(String paramString) {
		this.username = paramString;
	}
}
