/*
 * Listens to a playback toolbar and acts only on its CAPTURE_PIC item. It passes the current
 * window's surface and channel to PlaybackManager, and a short toast reports a failed capture.
 */
package com.elvoro.iVMS.ui.control.playback;

import android.widget.Toast;

import com.elvoro.iVMS.business.player.manager.PlaybackManager;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.component.ToolbarItemListener;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.ToolbarItemView;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.elvoro.iVMS.ui.control.liveview.PlayState;
import com.jalvadex.enongzi.R;

/**
 * CAPTURE_PIC saves the current window's picture while it plays or is paused.
 */
final class CaptureController implements ToolbarItemListener {
	final PlaybackFragment fragment;
	final Toolbar toolbar;

	CaptureController(PlaybackFragment fragment, Toolbar toolbar) {
		this.fragment = fragment;
		this.toolbar = toolbar;
		toolbar.setOnItemClickListener(this);
	}

	@Override
	public final void onItemClick(ToolbarItemView view) {
		PlayItem item = fragment.getCurrentPlayItem();
		// Because && binds before ||, this returns for any other item type, or for a window that
		// is neither PLAYING nor PAUSE. The play state is read only when the type matches.
		if (view.getItemData().type != ToolbarItemType.CAPTURE_PIC
				|| item.getPlayState() != PlayState.PLAYING && item.getPlayState() != PlayState.PAUSE)
			return;
		// capture reports failure with false, and the toast is the only feedback for it.
		if (!PlaybackManager.getInstance().capture(item.container.getSurfaceView(), item.channel))
			ToastHelper.makeText(fragment.getActivity(), R.string.err_capture_failed, Toast.LENGTH_SHORT).show();
	}
}
