/*
 * Declares per-channel stream configuration, implemented by the singleton StreamConfigManagerImpl.
 * createStreamConfig has to come before the load, save and ability calls, which fail without a
 * config.
 */
package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;

public interface StreamConfigManager
{
	/**
	 * Releases one reference for each channel of all stored devices and destroys configs whose
	 * count reaches 0.
	 */
	public abstract void releaseAll();
	public abstract void createStreamConfig(LocalDeviceInfo device, Channel channel);
	
	public abstract boolean loadStreamParameter(Channel channel);
	public abstract void disableSubStream(Channel channel);
	
	public abstract boolean saveStreamParameter(Channel channel);
	public abstract boolean switchStreamType(Channel channel, int streamType);
	
	/**
	 * Creates the channel's config and loads its abilities.
	 */
	public abstract boolean loadStreamConfig(LocalDeviceInfo device, Channel channel);
	
	public abstract boolean loadAbility(LocalDeviceInfo device, Channel channel);
}
