// Stand-in for the cloud stream and record server client's structure com.dalsabex.CASClient.ST_SEARCH_RECORD_INFO.
package com.dalsabex.CASClient;

/** A recording search on a channel; times are "yyyyMMddTHHmmssZ" in the local time zone. */
public class ST_SEARCH_RECORD_INFO {
	public int iChannelNo;
	public int iRecordType;
	public int iSearchType;
	public String szDevSerial;
	public String szRes;
	public String szStartTime;
	public String szStopTime;
}
