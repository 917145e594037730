// Stand-in for the cloud stream and record server client's structure com.dalsabex.CASClient.ST_SERVER_INFO.
package com.dalsabex.CASClient;

/** The stream and record server's address. */
public class ST_SERVER_INFO {
	public String szServerIP;
	public int nServerPort;
}
