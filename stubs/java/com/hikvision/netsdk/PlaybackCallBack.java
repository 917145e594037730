// Stand-in for the recorder SDK's playback data callback (NET_DVR_SetPlayDataCallBack).
package com.hikvision.netsdk;

public interface PlaybackCallBack {
	/** dataType 1 the stream header, 2 stream data */
	void fPlayDataCallBack(int playHandle, int dataType, byte[] buffer, int size);
}
