package com.elvoro.iVMS.ui.control.playback;

import com.elvoro.iVMS.player.engine.sound.PlayerSoundManager;
import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;

/**
 * The SOUND item and the sound of the current window.
 */
final class SoundController {
	final PlaybackFragment fragment;
	final Toolbar toolbarView;

	SoundController(PlaybackFragment fragment, Toolbar toolbar) {
		this.fragment = fragment;
		this.toolbarView = toolbar;
	}

	static void openSound(PlayItem item) {
		if (item.soundOn)
			PlayerSoundManager.getInstance().openSound(item.container.getSurfaceView());
	}
}
