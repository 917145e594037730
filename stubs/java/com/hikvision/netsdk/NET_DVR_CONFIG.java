// Stand-in for the recorder SDK's base of the configuration structs passed to NET_DVR_GetDVRConfig.
package com.hikvision.netsdk;

public class NET_DVR_CONFIG {
}
