// Stand-in for the recorder SDK's device information struct, filled by NET_DVR_Login_V30.
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
	public byte[] sSerialNumber = new byte[48];
	public byte byAlarmOutPortNum;
	public byte byDVRType;
	public byte byChanNum;
	public byte byStartChan;
	public byte byIPChanNum;
	public byte byHighDChanNum;
	public byte byStartDChan;
	public byte byZeroChanNum;
}
