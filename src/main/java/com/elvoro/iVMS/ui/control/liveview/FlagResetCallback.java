/*
 * Clears the flagged mark on every play item the fragment returns. RefreshRunnable reads that mark
 * to decide whether handleFlaggedItem runs, and this loop expects no null entries because it
 * dereferences each one.
 */
package com.elvoro.iVMS.ui.control.liveview;

import java.util.Iterator;

final class FlagResetCallback implements ItemFlagClearListener {
	final LiveViewFragment fragment;
	FlagResetCallback(LiveViewFragment fragment) {
		this.fragment = fragment;
	}

    @Override
	public final void clearItemFlags() {
		Iterator iterator = fragment.getPlayItems().iterator();
		while (iterator.hasNext()) {
			PlayItem item = (PlayItem) iterator.next();
			item.flagged = false;
		}
    }
}
