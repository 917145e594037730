// Stand-in for the recorder SDK's found record file struct, filled by NET_DVR_FindNextFile_V30.
package com.hikvision.netsdk;

public class NET_DVR_FINDDATA_V30 {
	public String sFileName;
	public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
	public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
}
