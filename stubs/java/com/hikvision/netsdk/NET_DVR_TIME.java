// Stand-in for the recorder SDK's time struct (months 1-12), used by the record search.
package com.hikvision.netsdk;

public class NET_DVR_TIME {
	public int dwYear;
	public int dwMonth;
	public int dwDay;
	public int dwHour;
	public int dwMinute;
	public int dwSecond;
}
