// Stand-in for the recorder SDK's int out-parameter.
package com.hikvision.netsdk;

public class INT_PTR {
	public int iValue;
}
