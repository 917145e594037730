/*
 * Keeps a channel's compression settings as read from the device, plus resolution, frame rate and
 * bitrate in two-slot arrays indexed by stream (0 main, 1 sub). update fills the slots from the
 * device parameters, and the getters read them back by stream index.
 */
package com.elvoro.iVMS.entity.channel;

import com.mobile.streamconfig.Bitrate;
import com.mobile.streamconfig.FrameRate;
import com.mobile.streamconfig.Resolution;
import com.mobile.streamconfig.StreamPara;

/**
 * 通道的压缩参数（0主码流，1子码流）：从设备读取的StreamPara，以及各码流当前的分辨率、帧率、码率
 */
public class QualityOptions {
	/** 本次读取压缩参数成功 */
	public boolean compressInfoLoaded = false;
	public StreamPara para;
	private final Resolution[] resolutions = new Resolution[2];
	private final FrameRate[] frameRates = new FrameRate[2];
	private final Bitrate[] bitrates = new Bitrate[2];

	/** 取设备的参数；没有子码流时只取主码流 */
	public void update(StreamPara para, StreamInfo ability) {
		this.para = para;
		// When supportSubStream is false only slot 0 is filled, so slot 1 keeps its earlier value,
		// or null if it was never set.
		for (int stream = 0; stream < (ability.supportSubStream ? 2 : 1); stream++) {
			resolutions[stream] = para.getResolution(stream);
			frameRates[stream] = para.getFrameRate(stream);
			bitrates[stream] = para.getBitrate(stream);
		}
	}

	public Resolution getResolution(int stream) {
		return resolutions[stream];
	}

	public FrameRate getFrameRate(int stream) {
		return frameRates[stream];
	}

	public Bitrate getBitrate(int stream) {
		return bitrates[stream];
	}
}
