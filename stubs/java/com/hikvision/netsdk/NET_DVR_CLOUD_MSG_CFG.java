// Stand-in for the recorder SDK's struct of a recorder's cloud message (alarm push) setting.
package com.hikvision.netsdk;

public class NET_DVR_CLOUD_MSG_CFG extends NET_DVR_CONFIG {
	/** 1: the recorder sends its alarms to the push server */
	public byte byEnable;
}
