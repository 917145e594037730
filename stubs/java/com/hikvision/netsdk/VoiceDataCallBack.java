// Stand-in for the recorder SDK's voice talk callback interface.
package com.hikvision.netsdk;

public interface VoiceDataCallBack {
	/** The device's audio; flag 1 for data from the device */
	void fVoiceDataCallBack(int voiceHandle, byte[] buffer, int size, int flag);
}
