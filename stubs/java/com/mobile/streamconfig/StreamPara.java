// Stand-in for the stream-config helper's stream parameters: resolution, frame rate and bitrate of the main (0) and sub (1) stream.
package com.mobile.streamconfig;

public class StreamPara {
	private final StreamConfig config;
	final int[] resolution = new int[2];
	final int[] frameRate = new int[2];
	final int[] bitrate = new int[2];

	StreamPara(StreamConfig config) {
		this.config = config;
	}

	/** The stream's resolution as the ability lists it, or one named by its code. */
	public Resolution getResolution(int stream) {
		for (Resolution option : config.getSupportedResolutions(stream)) {
			if (option.getIndex() == resolution[stream])
				return option;
		}
		return new Resolution(resolution[stream], String.valueOf(resolution[stream]), new FrameRate[0], new Bitrate[0]);
	}

	public FrameRate getFrameRate(int stream) {
		return new FrameRate(frameRate[stream]);
	}

	public Bitrate getBitrate(int stream) {
		return new Bitrate(bitrate[stream]);
	}

	public void setResolution(int stream, int index) {
		resolution[stream] = index;
	}

	public void setFrameRate(int stream, int index) {
		frameRate[stream] = index;
	}

	public void setBitrate(int stream, int index) {
		bitrate[stream] = index;
	}
}
