// Stand-in for the recorder SDK's live stream callback interface.
package com.hikvision.netsdk;

public interface RealPlayCallBack {
	/** dataType 1 is the stream header, 2 stream data */
	void fRealDataCallBack(int realHandle, int dataType, byte[] buffer, int size);
}
