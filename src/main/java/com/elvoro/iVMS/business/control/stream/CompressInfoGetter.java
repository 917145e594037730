/*
 * Reads one channel's compression settings from the device into a structure the caller supplies;
 * StreamConfigManagerImpl.createStreamConfig hands it to StreamConfig as the read callback. Each
 * call logs in, makes one NET_DVR_GetDVRConfig request with 1040 and the stored channel's number,
 * and logs out on both result paths, so no session is held between calls.
 */
package com.elvoro.iVMS.business.control.stream;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_COMPRESSIONCFG_V30;
import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.mobile.streamconfig.IGetCompressInfo;

final class CompressInfoGetter implements IGetCompressInfo
{
	final StreamConfigManagerImpl owner;
	private final LocalDeviceInfo device;
	private final Channel channel;
	CompressInfoGetter(StreamConfigManagerImpl owner, LocalDeviceInfo device, Channel channel)
	{
		this.owner = owner;
		this.device = device;
		this.channel = channel;
	}
	
	@Override
	public final int GetCompressInfoImpl(int channelNo, NET_DVR_COMPRESSIONCFG_V30 struCompressionCfg)
	{
		int ret = 0;
		if(LocalDeviceBusiness.getInstance().login(device))
		{
			if(HCNetSDK.getInstance().NET_DVR_GetDVRConfig(device.loginId, 1040, channel.channelNo, struCompressionCfg))
			{
				LocalDeviceBusiness.getInstance().logout(device);
				// Set only after a successful read; loadStreamParameter clears this flag before
				// reading and applies parameters only if it is set again.
				channel.streamParam.compressInfoLoaded = true;
				return 0;
			}
			else
			{
				LocalDeviceBusiness.getInstance().logout(device);
				return HCNetSDK.getInstance().NET_DVR_GetLastError();
			}
		}
		else
		{
			// A failed login returns the code held in ErrorMessages, and 0 becomes -1 so that a
			// failure never reads as success.
			ret = ErrorMessages.getInstance().getCode();
			if(ret == 0)
			{
				ret = -1;
			}
		}
		return ret;
	}
}
