// Stand-in for the stream-config helper's bitrate choice: the recorder's bitrate code and its name.
package com.mobile.streamconfig;

public class Bitrate {
	/** Kbps of the recorder's bitrate codes 1..23 */
	private static final int[] KBPS = { 0, 16, 32, 48, 64, 80, 96, 128, 160, 192, 224, 256, 320, 384, 448, 512, 640, 768, 896, 1024, 1280,
			1536, 1792, 2048 };
	private final int index;

	Bitrate(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return (index > 0 && index < KBPS.length ? KBPS[index] : index) + "Kbps";
	}
}
