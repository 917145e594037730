// Stand-in for the recorder SDK's compression settings of one stream: codes of resolution, bitrate and frame rate.
package com.hikvision.netsdk;

public class NET_DVR_COMPRESSION_INFO_V30 {
	public byte byResolution;
	public int dwVideoBitrate;
	public int dwVideoFrameRate;
}
