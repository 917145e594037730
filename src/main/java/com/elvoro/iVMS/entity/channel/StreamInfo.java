/*
 * Records whether a channel's stream ability has been read, whether it has a sub stream, and which
 * resolutions each stream offers. Each getter returns its array while holding that stream's own
 * lock.
 */
package com.elvoro.iVMS.entity.channel;

import com.mobile.streamconfig.Resolution;

/**
 * 通道的码流能力：是否已从设备读取、是否有子码流、主/子码流可选的分辨率
 */
public class StreamInfo {
	public boolean abilityLoaded = false;
	public boolean supportSubStream = false;
	public final Object mainLock = new Object();
	public final Object subLock = new Object();
	/**
	 * Both arrays start empty rather than null, so callers can iterate them before the ability is
	 * loaded.
	 */
	public Resolution[] mainResolutions = new Resolution[0];
	public Resolution[] subResolutions = new Resolution[0];

	public Resolution[] getMainResolutions() {
		synchronized (mainLock) {
			return mainResolutions;
		}
	}

	public Resolution[] getSubResolutions() {
		synchronized (subLock) {
			return subResolutions;
		}
	}
}
