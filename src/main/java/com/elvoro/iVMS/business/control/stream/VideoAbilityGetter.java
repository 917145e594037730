/*
 * Supplies video ability XML to StreamConfig by calling StreamConfigManagerImpl.getVideoAbility
 * with the device and channel stored at construction; the channel used is the stored one.
 */
package com.elvoro.iVMS.business.control.stream;

import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.mobile.streamconfig.IGetVideoAbility;

final class VideoAbilityGetter implements IGetVideoAbility
{
	final StreamConfigManagerImpl owner;
	private final LocalDeviceInfo device;
	private final Channel channel;
	VideoAbilityGetter(StreamConfigManagerImpl owner, LocalDeviceInfo device, Channel channel)
	{
		this.owner = owner;
		this.device = device;
		this.channel = channel;
	}
	
	@Override
	public final String GetVideoAbilityImpl(int channelNo)
	{
		return StreamConfigManagerImpl.getVideoAbility(device, channel);
	}
}
