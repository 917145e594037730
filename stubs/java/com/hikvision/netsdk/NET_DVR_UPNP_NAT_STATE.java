// Stand-in for the recorder SDK's UPnP port mapping state struct.
package com.hikvision.netsdk;

public class NET_DVR_UPNP_NAT_STATE {
	public NET_DVR_UPNP_PORT_STATE[] strUpnpPort = new NET_DVR_UPNP_PORT_STATE[12];

	public NET_DVR_UPNP_NAT_STATE() {
		for (int i = 0; i < strUpnpPort.length; i++)
			strUpnpPort[i] = new NET_DVR_UPNP_PORT_STATE();
	}

	public static class NET_DVR_UPNP_PORT_STATE {
		public int dwStatus;
		public short wExternalPort;
	}
}
