// Stand-in for the stream-config helper's resolution choice, with the frame rates and bitrates the recorder offers at it.
package com.mobile.streamconfig;

public class Resolution {
	private final int index;
	private final String name;
	final FrameRate[] frameRates;
	final Bitrate[] bitrates;

	Resolution(int index, String name, FrameRate[] frameRates, Bitrate[] bitrates) {
		this.index = index;
		this.name = name;
		this.frameRates = frameRates;
		this.bitrates = bitrates;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public FrameRate[] getFrameRates() {
		return frameRates;
	}

	public Bitrate[] getBitrates() {
		return bitrates;
	}
}
