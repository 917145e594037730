package com.elvoro.iVMS.ui.control.playback;

import android.content.pm.ActivityInfo;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.ui.component.ToolbarItem;
import com.elvoro.iVMS.ui.component.ToolbarItemListener;
import com.elvoro.iVMS.ui.component.ToolbarItemView;

/**
 * STOP_ALL and ENLARGE are handled here; other item types fall through with no action.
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
		case ENLARGE:
			// full screen is the landscape screen (0); back is portrait (1)
			owner.fragment.getActivity().setRequestedOrientation(CustomApplication.getInstance().getScreenInfo().isFullScreen() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		default:
			break;
		}
	}

}
