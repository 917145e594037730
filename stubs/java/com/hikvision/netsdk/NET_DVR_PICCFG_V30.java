// Stand-in for the recorder SDK's picture settings struct of a channel (its name).
package com.hikvision.netsdk;

public class NET_DVR_PICCFG_V30 extends NET_DVR_CONFIG {
	public byte[] sChanName = new byte[32];
}
