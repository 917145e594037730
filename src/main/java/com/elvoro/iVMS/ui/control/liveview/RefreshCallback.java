/*
 * Answers a refresh request by posting a RefreshRunnable to the fragment's handler, so the item
 * check and the toast run on that handler's thread, not the caller's.
 */
package com.elvoro.iVMS.ui.control.liveview;

import com.elvoro.iVMS.business.event.callback.RefreshListener;

final class RefreshCallback implements RefreshListener {
	final LiveViewFragment fragment;
	RefreshCallback(LiveViewFragment fragment) {
		this.fragment = fragment;
    }

	@Override
	public final void postRefresh() {
		fragment.handler.post(new RefreshRunnable(this));
	}
}
