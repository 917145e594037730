// Stand-in for the cloud stream and record server client's structure com.dalsabex.CASClient.ST_DEV_INFO.
package com.dalsabex.CASClient;

/** A cloud device as the server is asked for it: its serial, the operation code, and the key of encrypted video. */
public class ST_DEV_INFO {
	public String szDevSerial;
	public String szOperationCode;
	public String szKey;
	public int enEncryptType;
}
