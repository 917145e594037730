// Stand-in for the recorder SDK's zero channel settings struct.
package com.hikvision.netsdk;

public class NET_DVR_ZEROCHANCFG extends NET_DVR_CONFIG {
	public byte byEnable;
}
