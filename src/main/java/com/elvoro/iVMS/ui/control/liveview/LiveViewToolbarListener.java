package com.elvoro.iVMS.ui.control.liveview;

import com.elvoro.iVMS.ui.component.ToolbarItemListener;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.ToolbarItemView;

/**
 * The toolbar items the page handles itself. Record, PTZ, sound and voice talk act on the
 * selected window only while it plays; stop all and enlarge always act.
 */
final class LiveViewToolbarListener implements ToolbarItemListener {
	final LiveViewFragment fragment;

	LiveViewToolbarListener(LiveViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(ToolbarItemView itemView) {
		ToolbarItemType type = itemView.getItemData().type;
		// Stop all and enlarge are handled before the selection check, so they work with no window
		// selected or nothing playing.
		if (type == ToolbarItemType.STOP_ALL) {
			fragment.closeLiveView();
			return;
		}
		if (type == ToolbarItemType.ENLARGE) {
			fragment.setFullScreen(!fragment.isFullScreen());
			return;
		}
		PlayItem item = fragment.selectedItem;
		// Every other item is ignored unless the selected window is PLAYING; REQUEST_PLAYING and
		// PAUSE count as not playing.
		if (item == null || item.getPlayState() != PlayState.PLAYING) {
			return;
		}
		switch (type) {
		case RECORD:
			// Record toggles on the window's own flag: a recording window stops, any other starts.
			if (item.recording) {
				fragment.stopRecord();
			} else {
				fragment.startRecord();
			}
			break;
		case PTZ:
			fragment.openPtz();
			break;
		case SOUND:
			fragment.toggleSound();
			break;
		case VOICE_TALK:
			fragment.toggleVoiceTalk();
			break;
		default:
			break;
		}
	}
}
