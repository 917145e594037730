/*
 * Turns toolbar taps into captures: only the capture item acts, and only while the owner's current
 * play item is playing.
 */
package com.elvoro.iVMS.ui.control.liveview;

import com.elvoro.iVMS.ui.component.ToolbarItemListener;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.ToolbarItemView;

final class ToolbarItemClickListener implements ToolbarItemListener {
	final LiveViewToolbarController owner;

	ToolbarItemClickListener(LiveViewToolbarController liveViewController) {
		owner = liveViewController;
	}

	@Override
	public void onItemClick(ToolbarItemView itemView) {
		if (itemView.getItemData().type == ToolbarItemType.CAPTURE_PIC) {
			// A null play item, or any other state, ignores the tap.
			if (owner.playItem != null
					&& PlayState.PLAYING == owner.playItem.getPlayState()) {
				owner.capture(true);
			}

		}
	}
}
