package com.elvoro.iVMS.ui.control.playback;

import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;

/**
 * The RECORD item, enabled only while the current window plays or is paused.
 */
final class RecordController {
	final PlaybackFragment fragment;
	final Toolbar toolbar;

	RecordController(PlaybackFragment fragment, Toolbar toolbar) {
		this.fragment = fragment;
		this.toolbar = toolbar;
	}

	final void setRecordEnabled(PlayItem item, boolean enabled) {
		toolbar.setItemEnabled(ToolbarItemType.RECORD, enabled);
	}
}
