// Stand-in for the cloud stream and record server client's data callback com.dalsabex.CASClient.CASClientCallback.
package com.dalsabex.CASClient;

/** Receives a stream: first its header (dataType 1), then its frames (dataType 2). */
public interface CASClientCallback {
	int DATA_HEADER = 1;
	int DATA_STREAM = 2;

	void onDataCallBack(int handle, int dataType, byte[] data, int length);
}
