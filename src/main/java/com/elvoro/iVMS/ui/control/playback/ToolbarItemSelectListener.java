package com.elvoro.iVMS.ui.control.playback;

import com.elvoro.iVMS.ui.component.ToolbarItem;
import com.elvoro.iVMS.ui.component.ToolbarItemListener;
import com.elvoro.iVMS.ui.component.ToolbarItemView;

/**
 * Only STOP_ALL is handled here; other item types fall through with no action.
 */
final class ToolbarItemSelectListener implements ToolbarItemListener {
	final PlaybackToolbarController owner;
	
	ToolbarItemSelectListener(PlaybackToolbarController owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(ToolbarItemView view) {
		ToolbarItem item = view.getItemData();
		switch (item.type) {
		case STOP_ALL:
			owner.fragment.getPlaybackController().stopAll(true);
			break;
		default:
			break;
		}
	}

}
