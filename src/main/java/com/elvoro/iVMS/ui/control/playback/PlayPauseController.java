/*
 * Handles the playback toolbar's PLAY_PAUSE item for the current window. Through updateState it
 * keeps the item's enabled and selected state in step with a window's play state.
 */
package com.elvoro.iVMS.ui.control.playback;

import com.elvoro.iVMS.business.player.manager.PlaybackManager;
import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.component.ToolbarItemListener;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.ToolbarItemView;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.elvoro.iVMS.ui.control.liveview.PlayState;

/**
 * PLAY_PAUSE pauses a playing window and resumes a paused one; the item is selected while paused.
 */
final class PlayPauseController implements ToolbarItemListener {
	final PlaybackFragment fragment;
	final Toolbar toolbar;

	PlayPauseController(PlaybackFragment fragment, Toolbar toolbar) {
		this.fragment = fragment;
		this.toolbar = toolbar;
		toolbar.setOnItemClickListener(this);
	}

	@Override
	public final void onItemClick(ToolbarItemView view) {
		if (view.getItemData().type != ToolbarItemType.PLAY_PAUSE)
			return;
		PlayItem item = fragment.getCurrentPlayItem();
		// pause is true for PLAYING and false for PAUSE. For example, a paused window calls
		// pause(surface, false) to resume and becomes PLAYING if that succeeds.
		boolean pause = item.getPlayState() == PlayState.PLAYING;
		if (pause || item.getPlayState() == PlayState.PAUSE) {
			// The state changes only when the engine reports success, but the controls are
			// refreshed either way.
			if (PlaybackManager.getInstance().pause(item.container.getSurfaceView(), pause))
				item.setPlayState(pause ? PlayState.PAUSE : PlayState.PLAYING);
			fragment.getToolbarPanelController().updateControls(item);
		}
	}

	final void updateState(PlayItem item) {
		PlayState state = item.getPlayState();
		// Enabled only for PLAYING or PAUSE and selected only for PAUSE, so an idle or requesting
		// window shows a disabled, unselected item.
		toolbar.setItemEnabled(ToolbarItemType.PLAY_PAUSE, state == PlayState.PLAYING || state == PlayState.PAUSE);
		toolbar.setItemSelected(ToolbarItemType.PLAY_PAUSE, state == PlayState.PAUSE);
	}
}
