// Stand-in for the recorder SDK's alarm output settings struct (its name).
package com.hikvision.netsdk;

public class NET_DVR_ALARMOUTCFG_V30 extends NET_DVR_CONFIG {
	public byte[] sAlarmOutName = new byte[32];
}
