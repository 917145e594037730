// Stand-in for the recorder SDK's local configuration struct.
package com.hikvision.netsdk;

public class NET_DVR_SDKLOCAL_CFG {
	public byte byEnableAbilityParse;
}
