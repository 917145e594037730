/*
 * Opens the playback channel list activity with a zoom-in animation when the overlay's fullscreen
 * button is clicked; clicks from any other view do nothing.
 */
package com.elvoro.iVMS.ui.control.playback;

import android.content.Intent;
import android.view.View;

import com.jalvadex.enongzi.R;

final class ChannelListOpenListener implements View.OnClickListener {
	final PlaybackOverlay overlay;
	
	ChannelListOpenListener(PlaybackOverlay overlay) {
		this.overlay = overlay;
	}
	
	@Override
	public final void onClick(View view) {
		if (view == this.overlay.fullscreenButton) {
			PlaybackOverlay overlay = this.overlay;
			Intent i = new Intent();
			i.setClass(overlay.fragment.getActivity(), PlaybackChannelListActivity.class);
			overlay.fragment.startActivity(i);
			overlay.fragment.skipNextPause();
			// Called right after startActivity so Android applies the zoom animation to this
			// launch.
			overlay.fragment.getActivity().overridePendingTransition(R.anim.zoom_enter, 0);
		}
	}

}
