// Stand-in for the cloud stream and record server client's structure com.dalsabex.CASClient.ST_FINDFILE_V17.
package com.dalsabex.CASClient;

/** One recording found; times are "yyyyMMddTHHmmssZ" in the local time zone. */
public class ST_FINDFILE_V17 {
	public String szStartTime;
	public String szStopTime;
}
