// Stand-in for the stream-config helper that goes with the recorder SDK: the stream choices of one channel.
package com.mobile.streamconfig;

import com.hikvision.netsdk.NET_DVR_COMPRESSIONCFG_V30;
import com.hikvision.netsdk.NET_DVR_COMPRESSION_INFO_V30;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Works out the resolutions, frame rates and bitrates of a channel's main and sub stream from the
 * ability XML the app's callback fetches (AudioVideoCompressInfo: per stream a VideoResolutionList
 * of entries with Index, Name, VideoFrameRate and VideoBitrate code lists; no SubChannel, no sub
 * stream), and reads and writes the chosen ones through the compression callbacks.
 */
public class StreamConfig {
	/** the ability could not be had or read */
	private static final int ERROR_ABILITY = 23;
	private final int channelNo;
	private final IGetVideoAbility abilityGetter;
	private final IGetCompressInfo compressGetter;
	private final ISetCompressInfo compressSetter;
	/** main and sub resolutions, null until the ability is read */
	private Resolution[][] resolutions;
	private boolean subStreamDisabled = false;
	private int lastError = 0;

	private StreamConfig(int channelNo, IGetVideoAbility abilityGetter, IGetCompressInfo compressGetter, ISetCompressInfo compressSetter) {
		this.channelNo = channelNo;
		this.abilityGetter = abilityGetter;
		this.compressGetter = compressGetter;
		this.compressSetter = compressSetter;
	}

	public static StreamConfig createStreamConfigInstance(int channelNo, IGetVideoAbility abilityGetter, IGetCompressInfo compressGetter,
			ISetCompressInfo compressSetter) {
		return new StreamConfig(channelNo, abilityGetter, compressGetter, compressSetter);
	}

	public static void destroyStreamConfigInstance(StreamConfig config) {
		config.resolutions = null;
	}

	public int getLastError() {
		return lastError;
	}

	/** Reads the ability once. */
	private synchronized boolean loadAbility() {
		if (resolutions != null)
			return true;
		String xml = abilityGetter.GetVideoAbilityImpl(channelNo);
		if (xml == null) {
			lastError = ERROR_ABILITY;
			return false;
		}
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
			resolutions = new Resolution[][] { readStream(doc, "MainChannel"), readStream(doc, "SubChannel") };
			return true;
		} catch (Exception e) {
			lastError = ERROR_ABILITY;
			return false;
		}
	}

	private static Resolution[] readStream(Document doc, String stream) {
		List<Resolution> list = new ArrayList<Resolution>();
		NodeList streams = doc.getElementsByTagName(stream);
		if (streams.getLength() > 0) {
			NodeList entries = ((Element) streams.item(0)).getElementsByTagName("VideoResolutionEntry");
			for (int i = 0; i < entries.getLength(); i++) {
				Element entry = (Element) entries.item(i);
				int[] rates = codes(entry, "VideoFrameRate");
				int[] bitrates = codes(entry, "VideoBitrate");
				FrameRate[] frameRates = new FrameRate[rates.length];
				for (int j = 0; j < rates.length; j++)
					frameRates[j] = new FrameRate(rates[j]);
				Bitrate[] bitrateList = new Bitrate[bitrates.length];
				for (int j = 0; j < bitrates.length; j++)
					bitrateList[j] = new Bitrate(bitrates[j]);
				list.add(new Resolution(codes(entry, "Index")[0], text(entry, "Name"), frameRates, bitrateList));
			}
		}
		return list.toArray(new Resolution[list.size()]);
	}

	private static String text(Element entry, String tag) {
		return entry.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	private static int[] codes(Element entry, String tag) {
		String[] parts = text(entry, tag).split(",");
		int[] codes = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			codes[i] = Integer.parseInt(parts[i].trim());
		return codes;
	}

	public boolean isSupportSubStream() {
		return loadAbility() && !subStreamDisabled && resolutions[1].length > 0;
	}

	public void setNotSupportSubStream() {
		subStreamDisabled = true;
	}

	/** The resolutions of stream 0 (main) or 1 (sub); none before the ability is read. */
	public Resolution[] getSupportedResolutions(int stream) {
		if (!loadAbility() || stream == 1 && subStreamDisabled)
			return new Resolution[0];
		return resolutions[stream];
	}

	/** The channel's current settings, or null with the error of the callback. */
	public StreamPara getStreamParameter() {
		if (!loadAbility())
			return null;
		NET_DVR_COMPRESSIONCFG_V30 config = new NET_DVR_COMPRESSIONCFG_V30();
		int error = compressGetter.GetCompressInfoImpl(channelNo, config);
		if (error != 0) {
			lastError = error;
			return null;
		}
		StreamPara para = new StreamPara(this);
		NET_DVR_COMPRESSION_INFO_V30[] streams = { config.struNormHighRecordPara, config.struNetPara };
		for (int s = 0; s < 2; s++) {
			para.resolution[s] = streams[s].byResolution & 0xFF;
			para.frameRate[s] = streams[s].dwVideoFrameRate;
			para.bitrate[s] = streams[s].dwVideoBitrate;
		}
		return para;
	}

	/**
	 * Writes the settings: each stream's resolution must be one the ability lists, its frame rate
	 * and bitrate ones that resolution lists; the device's other settings are kept.
	 */
	public boolean setStreamParameter(StreamPara para) {
		if (para == null || !loadAbility()) {
			return false;
		}
		NET_DVR_COMPRESSIONCFG_V30 config = new NET_DVR_COMPRESSIONCFG_V30();
		int error = compressGetter.GetCompressInfoImpl(channelNo, config);
		if (error != 0) {
			lastError = error;
			return false;
		}
		NET_DVR_COMPRESSION_INFO_V30[] streams = { config.struNormHighRecordPara, config.struNetPara };
		for (int s = 0; s < (isSupportSubStream() ? 2 : 1); s++) {
			Resolution resolution = null;
			for (Resolution option : resolutions[s]) {
				if (option.getIndex() == para.resolution[s])
					resolution = option;
			}
			if (resolution == null || !listed(resolution, para.frameRate[s], para.bitrate[s])) {
				lastError = ERROR_ABILITY;
				return false;
			}
			streams[s].byResolution = (byte) para.resolution[s];
			streams[s].dwVideoFrameRate = para.frameRate[s];
			streams[s].dwVideoBitrate = para.bitrate[s];
		}
		error = compressSetter.SetCompressInfoImpl(channelNo, config);
		if (error != 0) {
			lastError = error;
			return false;
		}
		return true;
	}

	private static boolean listed(Resolution resolution, int frameRate, int bitrate) {
		boolean rateListed = false;
		boolean bitrateListed = false;
		for (FrameRate option : resolution.frameRates)
			rateListed |= option.getIndex() == frameRate;
		for (Bitrate option : resolution.bitrates)
			bitrateListed |= option.getIndex() == bitrate;
		return rateListed && bitrateListed;
	}
}
