/*
 * Exposes two native routines through one shared instance; the static block loads the
 * MobileUtility library when the class initializes, before any native call can run.
 */
package com.dalsabex.mobileutility;

public class MobileUtility {

	static private MobileUtility mInstance = null;
	
	public native int checkPasswordLevel(String pwd,String usrid);

	public native QrDeviceInfo[] getDeviceList(String info);


	
	static {
		System.loadLibrary("MobileUtility");
	}

	public static MobileUtility getInstance() {
		synchronized (MobileUtility.class) {
			if (mInstance == null) {
				mInstance = new MobileUtility();
			}
		}
		return mInstance;

	}
	

}
