/*
 * Manages stream configuration for channels of local devices. createStreamConfig builds a
 * StreamConfig for a channel and wires it to three callbacks (VideoAbilityGetter,
 * CompressInfoGetter, CompressInfoSetter) that log in and fetch or store data through HCNetSDK;
 * the other methods then read abilities and parameters through that object. The load, save and
 * switch methods check network availability and channel state first, and on failure record a
 * number in ErrorMessages and return false. The callbacks set the flags ability.abilityLoaded and
 * streamParam.compressInfoLoaded, and this class reads them. A per-channel refCount decides when
 * releaseAll destroys a config.
 */
package com.elvoro.iVMS.business.control.stream;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.INT_PTR;
import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.business.service.StreamConfigManager;
import com.elvoro.iVMS.common.CharsetUtil;
import com.elvoro.iVMS.common.NetworkChecker;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.entity.channel.StreamInfo;
import com.mobile.streamconfig.Resolution;
import com.mobile.streamconfig.StreamConfig;
import com.mobile.streamconfig.StreamPara;

import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class StreamConfigManagerImpl implements StreamConfigManager
{
	/**
	 * getInstance creates this lazily and does both the check and the assignment under a lock on
	 * the class, so concurrent first calls share one instance.
	 */
	private static StreamConfigManager instance = null;
	
	public static StreamConfigManager getInstance()
	{
		synchronized(StreamConfigManagerImpl.class)
		{
			if(instance == null)
			{
				instance = new StreamConfigManagerImpl();
			}
			return instance;
		}
	}
	
	private StreamConfigManagerImpl()
	{
	}
	
	/**
	 * Every successful login must be matched by logout on each return path, or
	 * the device login count leaks.
	 */
	static String getVideoAbility(LocalDeviceInfo device, Channel channel)
	{
		// Fetches the channel's video ability XML and returns it as a String, or null when login,
		// building or encoding the request, or the SDK call fails. The request is a small XML
		// document naming the channel, sent as UTF-8 bytes with 8 as the ability argument.
		String ret = null;
		if(LocalDeviceBusiness.getInstance().login(device))
		{
			String reqString = getXmlAbilityString(channel.channelNo);
			// Null here means getXmlAbilityString caught an exception while building the XML.
			if(reqString == null)
			{
				LocalDeviceBusiness.getInstance().logout(device);
				return null;
			}
			byte[] reqBytes;
			try
			{
				reqBytes = reqString.getBytes("UTF-8");
			}
			catch(Exception e)
			{
				e.printStackTrace();
				LocalDeviceBusiness.getInstance().logout(device);
				return null;
			}
			// 64 * 1024 is 65536 bytes; the reply has to fit in it, because a second try with
			// 131072 bytes happens only after error 1001.
			byte[] reqOutBuffer = new byte[64 * 1024];
			int err;
		    INT_PTR INT = new INT_PTR();
			if(!HCNetSDK.getInstance().NET_DVR_GetXMLAbility(device.loginId, 8, reqBytes, reqBytes.length, reqOutBuffer, reqOutBuffer.length, INT))
			{
				err = HCNetSDK.getInstance().NET_DVR_GetLastError();
				// Any error other than 1001 ends the call with null.
				if(1001 != err)
				{
					LocalDeviceBusiness.getInstance().logout(device);
					return null;
				}
				else
				{
					// retry once with a larger output buffer
					INT = new INT_PTR();
					reqOutBuffer = new byte[128 * 1024];
					// Fresh INT_PTR and a 128 KiB buffer; a failure here returns null whatever its
					// error, and there is no third attempt.
					if(!HCNetSDK.getInstance().NET_DVR_GetXMLAbility(device.loginId, 8, reqBytes, reqBytes.length, reqOutBuffer, reqOutBuffer.length, INT))
					{
						LocalDeviceBusiness.getInstance().logout(device);
						return null;
					}
				}
			}
			// Set only after a successful SDK call and before logout; loadAbility,
			// loadStreamParameter, saveStreamParameter and disableSubStream all check this flag.
			channel.ability.abilityLoaded = true;
		    LocalDeviceBusiness.getInstance().logout(device);
		    // Uses the platform default charset and keeps the buffer only up to where trimZeroBytes
		    // cuts it.
		    ret = new String(CharsetUtil.trimZeroBytes(reqOutBuffer));
		}
		return ret;
	}
	
	/**
	 * Builds the request with DOM and serializes it without an XML declaration; channel 3 gives,
	 * for example,
	 * <AudioVideoCompressInfo><VideoChannelNumber>3</VideoChannelNumber></AudioVideoCompressInfo>.
	 * Any exception from the builder or transformer is printed and null is returned.
	 */
	private static String getXmlAbilityString(int channelNo)
	{
		String reqString = null;
		try
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("AudioVideoCompressInfo");
			Element child = doc.createElement("VideoChannelNumber");
			child.setTextContent(String.valueOf(channelNo));
			root.appendChild(child);
			doc.appendChild(root);
			Transformer tr = TransformerFactory.newInstance().newTransformer();
			tr.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			tr.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter strWtr = new StringWriter();
			tr.transform(new DOMSource(doc), new StreamResult(strWtr));
			reqString = strWtr.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return reqString;
	}
	
	@Override
	public final boolean loadStreamParameter(Channel channelInfo)
	{
		// Codes recorded on failure: 5600 when the network check fails, 5606 for a null channel or
		// a missing StreamConfig, 5607 when abilities are not loaded, otherwise StreamConfig's
		// last error.
		if(!NetworkChecker.isNetworkAvailable())
		{
			ErrorMessages.getInstance().setCode(5600);
		}
		else
		{
			if(channelInfo != null && channelInfo.streamConfig != null)
			{
				if(channelInfo.ability.abilityLoaded)
				{
					// Cleared first, so a success left over from an earlier call cannot count; the
					// check below passes only if the flag is set again during getStreamParameter,
					// which CompressInfoGetter does after a successful device read.
					channelInfo.streamParam.compressInfoLoaded = false;
					StreamPara streamPara = channelInfo.streamConfig.getStreamParameter(); 
					if(channelInfo.streamParam.compressInfoLoaded && streamPara != null)
					{
						// Copies the read parameters into the channel's streamParam and passes the
						// channel's abilities along.
						channelInfo.streamParam.update(streamPara, channelInfo.ability);
						return true;
					}
					else
					{
						ErrorMessages.getInstance().setCode(channelInfo.streamConfig.getLastError());
					}
				}
				else
				{
					ErrorMessages.getInstance().setCode(5607);
				}
			}
			else
			{
				ErrorMessages.getInstance().setCode(5606);
			}
		}
		return false;
	}
	
	@Override
	public final boolean saveStreamParameter(Channel channelInfo)
	{
		if(!NetworkChecker.isNetworkAvailable())
		{
			ErrorMessages.getInstance().setCode(5600);
		}
		else
		{
			if(channelInfo != null && channelInfo.streamConfig != null)
			{
				if(channelInfo.ability.abilityLoaded)
				{
					// Writes channel.streamParam.para through StreamConfig; the error codes match
					// loadStreamParameter's, and a failed write records StreamConfig's last error.
					if(channelInfo.streamConfig.setStreamParameter(channelInfo.streamParam.para))
					{
						return true;
					}
					else
					{
						ErrorMessages.getInstance().setCode(channelInfo.streamConfig.getLastError());
					}
				}
				else
				{
					ErrorMessages.getInstance().setCode(5607);
				}
			}
			else
			{
				ErrorMessages.getInstance().setCode(5606);
			}
		}
		return false;
	}
	
	@Override
	public final void createStreamConfig(LocalDeviceInfo device, Channel channelInfo)
	{
		if(device != null && channelInfo != null)
		{
			// refCount rises only while no config exists, and a config is built only when that
			// makes the count exactly 1. From 0 the count becomes 1 and a config is created; once
			// a config exists, further calls change nothing. If the count was already 1 or more
			// with no config, it rises and nothing is built.
			if(channelInfo.streamConfig == null)
			{
				channelInfo.refCount++;
				if(1 == channelInfo.refCount)
				{
					// Each callback holds this manager, the device and the channel, and logs in
					// only when StreamConfig invokes it.
					channelInfo.streamConfig = StreamConfig.createStreamConfigInstance(channelInfo.channelNo,
						new VideoAbilityGetter(this, device, channelInfo),
						new CompressInfoGetter(this, device, channelInfo),
						new CompressInfoSetter(this, device, channelInfo));
				}
			}
		}
	}
	
	@Override
	public final void releaseAll()
	{
		// Visits every channel of every stored device that has a StreamConfig. A positive count is
		// decremented, and the config is destroyed and cleared when the count reaches 0; a count
		// already at 0 or below also destroys it and stays unchanged. Example: count 2 becomes 1
		// and the config stays, and a second releaseAll brings it to 0 and destroys it.
		ArrayList<LocalDeviceInfo> deviceList = DeviceStore.getInstance().getDevices();
		if(deviceList != null && !deviceList.isEmpty())
		{
			ArrayList<Channel> channelList;
			for(LocalDeviceInfo device : deviceList)
			{
				channelList = device.getChannels();
				if(channelList != null && !channelList.isEmpty())
				{
					for(Channel channel : channelList)
					{
						if(channel.streamConfig != null)
						{
							if(channel != null && channel.streamConfig != null)
							{
								int refCount;
								if(channel.refCount <= 0) 
								{
									refCount = 0;
								}
								else 
								{
									channel.refCount--;
									refCount = channel.refCount;
								}
								if(0 == refCount)
								{
									StreamConfig.destroyStreamConfigInstance(channel.streamConfig);
									channel.streamConfig = null;
								}
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public final boolean switchStreamType(Channel channelInfo, int streamType)
	{
		if(!NetworkChecker.isNetworkAvailable())
		{
			ErrorMessages.getInstance().setCode(5600);
		}
		else if(channelInfo == null)
		{
			ErrorMessages.getInstance().setCode(5606);
		}
		else if(channelInfo.getStreamType() == streamType)
		{
			// Asking for the type the channel already has is refused with 5606, the same code as a
			// null channel.
			ErrorMessages.getInstance().setCode(5606);
		}
		else if(!channelInfo.ability.supportSubStream)
		{
			// Without sub-stream support only type 1 is refused; any other value is stored.
			if(1 == streamType)
			{
				ErrorMessages.getInstance().setCode(5606);
			}
			else
			{
				channelInfo.setStreamType(streamType);
				// Saves the changed channel in DeviceStore before reporting success.
				DeviceStore.getInstance().updateChannel(channelInfo);
				return true;
			}
		}
		else
		{
			channelInfo.setStreamType(streamType);
			DeviceStore.getInstance().updateChannel(channelInfo);
			return true;
		}
		return false;
	}
	
	@Override
	public final void disableSubStream(Channel channelInfo)
	{
		// Acts only when a config exists and abilities are loaded; it updates both StreamConfig
		// and the cached flag, so later switchStreamType calls refuse type 1.
		if(channelInfo != null && channelInfo.streamConfig != null && channelInfo.ability.abilityLoaded)
		{
			channelInfo.streamConfig.setNotSupportSubStream();
			channelInfo.ability.supportSubStream = false;
		}
	}
	
	@Override
	public final boolean loadAbility(LocalDeviceInfo device, Channel channelInfo)
	{
		if(!NetworkChecker.isNetworkAvailable())
		{
			ErrorMessages.getInstance().setCode(5600);
		}
		else if(device == null || channelInfo == null || channelInfo.streamConfig == null)
		{
			ErrorMessages.getInstance().setCode(5606);
		}
		else
		{
			StreamConfig streamConfig = channelInfo.streamConfig;
			StreamInfo cameraInfo = channelInfo.ability;
			// Called before abilityLoaded is checked; getVideoAbility, which VideoAbilityGetter
			// runs, sets that flag after a successful fetch.
			streamConfig.isSupportSubStream();
			if(cameraInfo.abilityLoaded)
			{
				Resolution[] mainStreamResolution = streamConfig.getSupportedResolutions(0);
				// Each array is swapped under its own StreamInfo lock, mainLock for stream 0 and
				// subLock for stream 1, so readers holding that lock see the whole old array or
				// the whole new one.
				synchronized(cameraInfo.mainLock)
				{
					cameraInfo.mainResolutions = mainStreamResolution;
				}
				Resolution[] subStreamResolution = streamConfig.getSupportedResolutions(1);
				synchronized (cameraInfo.subLock)
				{
					cameraInfo.subResolutions = subStreamResolution;
				}
				// Read again after both resolution arrays are stored.
				cameraInfo.supportSubStream = streamConfig.isSupportSubStream();
				return true;
			}
			else
			{
				ErrorMessages.getInstance().setCode(streamConfig.getLastError());
			}
		}
		return false;
	}
	
	@Override
	public final boolean loadStreamConfig(LocalDeviceInfo device, Channel channelInfo)
	{
		// createStreamConfig changes nothing while a config exists, so repeated calls just reload
		// abilities.
		createStreamConfig(device, channelInfo);
		return loadAbility(device, channelInfo);
	}
}
