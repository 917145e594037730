/*
 * Copies the context and window group that CaptureController needs from a LiveViewPanel, then has
 * both toolbars share one item-click listener.
 */
package com.elvoro.iVMS.ui.control.liveview;

import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.control.base.CaptureController;

/**
 * Connects both live-view toolbars to capture, using the play item most recently set through
 * setPlayItem.
 */
public final class LiveViewToolbarController extends CaptureController {
	private LiveViewPanel panel;
	private Toolbar topToolbar;
	private Toolbar bottomToolbar;

	public LiveViewToolbarController(LiveViewPanel liveViewPanel) {
		panel = liveViewPanel;

		context = panel.getContext();

		topToolbar = panel.getTopToolbar();

		bottomToolbar = liveViewPanel.getBottomToolbar();
		windowGroup = liveViewPanel.getWindowGroup();
		// Runs after context and windowGroup are assigned.
		initCaptureListener();
		ToolbarItemClickListener onItemClick = new ToolbarItemClickListener(this);

		topToolbar.setOnItemClickListener(onItemClick);

		bottomToolbar.setOnItemClickListener(onItemClick);
	}

	/**
	 * The listener reads this field at tap time, so it must be updated whenever the selection
	 * changes.
	 */
	public void setPlayItem(PlayItem playItem) {
		this.playItem = playItem;
	}

}
