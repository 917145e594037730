// Stand-in for the recorder SDK's live view request struct, passed to NET_DVR_RealPlay_V30.
package com.hikvision.netsdk;

public class NET_DVR_CLIENTINFO {
	public int lChannel;
	/** 0 main stream; the high bit set asks for the sub stream */
	public int lLinkMode;
	public String sMultiCastIP;
}
