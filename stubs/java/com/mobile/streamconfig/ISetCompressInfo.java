// Stand-in for the stream-config helper's callback that writes a channel's compression settings (0 = ok).
package com.mobile.streamconfig;

import com.hikvision.netsdk.NET_DVR_COMPRESSIONCFG_V30;

public interface ISetCompressInfo {
	int SetCompressInfoImpl(int channelNo, NET_DVR_COMPRESSIONCFG_V30 config);
}
