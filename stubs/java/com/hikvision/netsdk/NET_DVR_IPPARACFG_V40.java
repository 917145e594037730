// Stand-in for the recorder SDK's struct of analog and IP channel settings, 64 channels a block.
package com.hikvision.netsdk;

public class NET_DVR_IPPARACFG_V40 extends NET_DVR_CONFIG {
	public byte[] byAnalogChanEnable = new byte[64];
	public NET_DVR_IPCHANINFO[] struIPChanInfo = new NET_DVR_IPCHANINFO[64];

	public NET_DVR_IPPARACFG_V40() {
		for (int i = 0; i < struIPChanInfo.length; i++)
			struIPChanInfo[i] = new NET_DVR_IPCHANINFO();
	}

	public static class NET_DVR_IPCHANINFO {
		public byte byEnable;
	}
}
