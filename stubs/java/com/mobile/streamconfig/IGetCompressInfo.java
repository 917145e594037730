// Stand-in for the stream-config helper's callback that reads a channel's compression settings (0 = ok).
package com.mobile.streamconfig;

import com.hikvision.netsdk.NET_DVR_COMPRESSIONCFG_V30;

public interface IGetCompressInfo {
	int GetCompressInfoImpl(int channelNo, NET_DVR_COMPRESSIONCFG_V30 config);
}
