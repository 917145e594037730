// Stand-in for the recorder SDK's network settings struct (addresses and HTTP port).
package com.hikvision.netsdk;

public class NET_DVR_NETCFG_V30 extends NET_DVR_CONFIG {
	public NET_DVR_ETHERNET_V30[] struEtherNet = { new NET_DVR_ETHERNET_V30(), new NET_DVR_ETHERNET_V30() };
	public NET_DVR_PPPOECFG struPPPoE = new NET_DVR_PPPOECFG();
	public short wHttpPortNo;

	public static class NET_DVR_IPADDR {
		public byte[] sIpV4 = new byte[16];
	}

	public static class NET_DVR_ETHERNET_V30 {
		public NET_DVR_IPADDR struDVRIP = new NET_DVR_IPADDR();
	}

	public static class NET_DVR_PPPOECFG {
		public NET_DVR_IPADDR struPPPoEIP = new NET_DVR_IPADDR();
	}
}
