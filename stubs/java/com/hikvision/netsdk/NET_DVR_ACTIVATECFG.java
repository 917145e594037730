// Stand-in for the recorder SDK's activation struct (the new admin password).
package com.hikvision.netsdk;

public class NET_DVR_ACTIVATECFG {
	public byte[] sPassword = new byte[16];
}
