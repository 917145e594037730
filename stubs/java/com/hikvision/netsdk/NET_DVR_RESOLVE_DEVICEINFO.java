// Stand-in for the recorder SDK's struct a resolve server (HiDDNS, IP Server) answers with.
package com.hikvision.netsdk;

public class NET_DVR_RESOLVE_DEVICEINFO {
	public byte[] sGetIP = new byte[64];
	public int dwPort;
}
