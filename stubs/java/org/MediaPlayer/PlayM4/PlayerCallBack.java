// Stand-in for the player SDK's callback interfaces (PlayM4 PlayerCallBack).
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {
	/** Called from the player's thread once a played file reaches its end. */
	public interface PlayerPlayEndCB {
		void onPlayEnd(int port);
	}

	/** Called from the player's thread with each frame it shows: port, frame (ARGB colour), size, width, height, time in ms, type, reserved. */
	public interface PlayerDisplayCB {
		void onDisplay(int port, byte[] data, int size, int width, int height, int stamp, int type, int reserved);
	}
}
