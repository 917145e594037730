// Stand-in for the recorder SDK's compression settings struct of a channel (main and sub stream).
package com.hikvision.netsdk;

public class NET_DVR_COMPRESSIONCFG_V30 extends NET_DVR_CONFIG {
	/** the main stream */
	public NET_DVR_COMPRESSION_INFO_V30 struNormHighRecordPara = new NET_DVR_COMPRESSION_INFO_V30();
	/** the sub (network) stream */
	public NET_DVR_COMPRESSION_INFO_V30 struNetPara = new NET_DVR_COMPRESSION_INFO_V30();
}
