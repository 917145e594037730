/*
 * Handles the playback toolbar's RECORD item for the current window. It keeps each PlayItem's
 * recording flag and the item's selected state in step, and setRecordEnabled lets the caller turn
 * recording off for any window.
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
import com.jalvadex.enongzi.R;

/**
 * RECORD starts and ends the recording of the current window's playback; the item is enabled only
 * while the window plays or is paused, and disabling it ends the recording.
 */
final class RecordController implements ToolbarItemListener {
	final PlaybackFragment fragment;
	final Toolbar toolbar;

	RecordController(PlaybackFragment fragment, Toolbar toolbar) {
		this.fragment = fragment;
		this.toolbar = toolbar;
		toolbar.setOnItemClickListener(this);
	}

	@Override
	public final void onItemClick(ToolbarItemView view) {
		PlayItem item = fragment.getCurrentPlayItem();
		if (view.getItemData().type != ToolbarItemType.RECORD)
			return;
		// A click while recording stops it. Otherwise a start is tried, and a failure leaves
		// recording false and shows a toast.
		if (item.recording) {
			PlaybackManager.getInstance().stopRecord(item.container.getSurfaceView());
			item.recording = false;
		} else if (PlaybackManager.getInstance().startRecord(item.container.getSurfaceView(), item.channel)) {
			item.recording = true;
		} else {
			ToastHelper.makeText(fragment.getActivity(), R.string.err_record_failed, Toast.LENGTH_SHORT).show();
		}
		// Selection follows the flag after the outcome, so a failed start leaves the item
		// unselected.
		toolbar.setItemSelected(ToolbarItemType.RECORD, item.recording);
	}

	final void setRecordEnabled(PlayItem item, boolean enabled) {
		// Disabling stops a running recording first, so the window's flag is false afterwards.
		if (!enabled && item.recording) {
			PlaybackManager.getInstance().stopRecord(item.container.getSurfaceView());
			item.recording = false;
		}
		// The toolbar reflects only the current window, so for any other window only its flag and
		// recording change.
		if (item == fragment.getCurrentPlayItem()) {
			toolbar.setItemEnabled(ToolbarItemType.RECORD, enabled);
			toolbar.setItemSelected(ToolbarItemType.RECORD, item.recording);
		}
	}
}
