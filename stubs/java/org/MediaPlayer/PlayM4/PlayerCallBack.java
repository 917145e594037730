// Stand-in for the player SDK's callback interfaces (PlayM4 PlayerCallBack).
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {
	/** Called from the player's thread once a played file reaches its end. */
	public interface PlayerPlayEndCB {
		void onPlayEnd(int port);
	}
}
