/*
 * Connects the live view's top and bottom toolbars to one shared AlarmMenuListener. It holds the
 * state that listener reads and writes: the current play item, the two toolbars to mark as
 * selected, and whether the output screen was launched.
 */
package com.elvoro.iVMS.ui.control.liveview.alarmOutput;

import com.elvoro.iVMS.ui.component.Toolbar;
import com.elvoro.iVMS.ui.control.liveview.LiveViewPanel;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;

public final class AlarmToolbarController {
	public boolean launched;
	/**
	 * Set from outside this class; while it is null, alarm clicks do nothing.
	 */
	public PlayItem currentItem;
	public Toolbar topToolbar;
	public Toolbar bottomToolbar;
	LiveViewPanel liveView;

	public AlarmToolbarController(LiveViewPanel liveView) {
		this.liveView = liveView;
		this.topToolbar = liveView.getTopToolbar();
		this.bottomToolbar = liveView.getBottomToolbar();
		AlarmMenuListener alarmMenu = new AlarmMenuListener(this);
		this.topToolbar.setOnItemClickListener(alarmMenu);
		this.bottomToolbar.setOnItemClickListener(alarmMenu);
	}
}
