// Stand-in for the stream-config helper's frame rate choice: the recorder's frame rate code and its name.
package com.mobile.streamconfig;

public class FrameRate {
	/** names of the recorder's frame rate codes (frames a second) */
	private static final String[] NAMES = { "Full", "1/16", "1/8", "1/4", "1/2", "1", "2", "4", "6", "8", "10", "12", "16", "20", "15",
			"18", "22", "25" };
	private final int index;

	FrameRate(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return index >= 0 && index < NAMES.length ? NAMES[index] : String.valueOf(index);
	}
}
