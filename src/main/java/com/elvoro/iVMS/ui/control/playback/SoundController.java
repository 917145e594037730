/*
 * Handles the playback toolbar's SOUND item. It opens or closes the current window's sound through
 * PlaybackManager and records which window is heard in each PlayItem's soundOn flag. openSound
 * later uses that flag to reopen a window's sound.
 */
package com.elvoro.iVMS.ui.control.playback;

import com.elvoro.iVMS.business.player.manager.PlaybackManager;
import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.component.ToolbarItemListener;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.ToolbarItemView;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;

/**
 * The SOUND item and the sound of the current window.
 */
final class SoundController implements ToolbarItemListener {
	final PlaybackFragment fragment;
	final Toolbar toolbarView;

	SoundController(PlaybackFragment fragment, Toolbar toolbar) {
		this.fragment = fragment;
		this.toolbarView = toolbar;
		toolbar.setOnItemClickListener(this);
	}

	/** One window is heard at a time. */
	@Override
	public final void onItemClick(ToolbarItemView view) {
		PlayItem item = fragment.getCurrentPlayItem();
		if (view.getItemData().type != ToolbarItemType.SOUND)
			return;
		// A close always clears the flag, while an open changes any flag only when the engine
		// reports success.
		if (item.soundOn) {
			PlaybackManager.getInstance().closeSound(item.container.getSurfaceView());
			item.soundOn = false;
		} else if (PlaybackManager.getInstance().openSound(item.container.getSurfaceView())) {
			// After a successful open, only this window keeps soundOn true. The other windows'
			// flags are cleared without calling closeSound for them.
			for (PlayItem other : fragment.getPlaybackController().getPlayItems())
				other.soundOn = other == item;
		}
		toolbarView.setItemSelected(ToolbarItemType.SOUND, item.soundOn);
	}

	/**
	 * Reopens sound only for a window whose flag says it was heard, and the result of openSound is
	 * ignored here.
	 */
	static void openSound(PlayItem item) {
		if (item.soundOn)
			PlaybackManager.getInstance().openSound(item.container.getSurfaceView());
	}
}
