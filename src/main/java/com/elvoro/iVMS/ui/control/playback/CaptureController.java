package com.elvoro.iVMS.ui.control.playback;

import com.elvoro.iVMS.ui.component.Toolbar;

/**
 * The CAPTURE_PIC item of the playback toolbar.
 */
final class CaptureController {
	final PlaybackFragment fragment;
	final Toolbar toolbar;

	CaptureController(PlaybackFragment fragment, Toolbar toolbar) {
		this.fragment = fragment;
		this.toolbar = toolbar;
	}
}
