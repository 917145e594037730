// Stand-in for the recorder SDK's alarm output states struct (1 = on).
package com.hikvision.netsdk;

public class NET_DVR_ALARMOUTSTATUS_V30 {
	public byte[] Output = new byte[96];
}
