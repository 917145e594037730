package com.elvoro.iVMS.ui.control.playback;

import android.view.View;
import android.widget.LinearLayout;

import com.elvoro.iVMS.business.player.manager.PlaybackManager;
import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.component.ToolbarItemListener;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.ToolbarItemView;
import com.elvoro.iVMS.ui.control.liveview.PlayState;
import com.jalvadex.enongzi.R;

/**
 * PLAY_SPEED: shows the speed panel (side mode; in full screen the side overlay) with its slower and
 * faster buttons, which change the speed of the current window's playback. isActive while the panel is shown.
 */
final class PlaySpeedController implements ToolbarItemListener, View.OnClickListener {
	final PlaybackFragment fragment;
	final Toolbar toolbar;
	boolean isActive = false;

	PlaySpeedController(PlaybackFragment fragment, Toolbar toolbar) {
		this.fragment = fragment;
		this.toolbar = toolbar;
		toolbar.setOnItemClickListener(this);
		// The bottom-left panel and the side overlay each have their own slower and faster
		// buttons, so both pairs report here.
		for (LinearLayout panel : new LinearLayout[] { fragment.getBottomLeftPanel(), fragment.getSideOverlay() }) {
			panel.findViewById(R.id.playback_slower).setOnClickListener(this);
			panel.findViewById(R.id.playback_faster).setOnClickListener(this);
		}
	}

	@Override
	public final void onItemClick(ToolbarItemView view) {
		if (view.getItemData().type != ToolbarItemType.PLAY_SPEED)
			return;
		// Each click toggles the panel, and the item's selection and the side mode follow
		// isActive.
		isActive = !isActive;
		toolbar.setItemSelected(ToolbarItemType.PLAY_SPEED, isActive);
		fragment.setSideMode(isActive);
	}

	@Override
	public final void onClick(View view) {
		// An idle window has no playback whose speed could change.
		if (fragment.getCurrentPlayItem().getPlayState() == PlayState.IDLE)
			return;
		// True asks for faster, false for slower.
		PlaybackManager.getInstance().changeSpeed(fragment.getCurrentPlayItem().container.getSurfaceView(),
				view.getId() == R.id.playback_faster);
	}
}
