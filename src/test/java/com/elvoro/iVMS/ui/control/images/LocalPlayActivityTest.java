/*
 * Plays a saved recording in the local player and checks its controls. tapPlay takes the user's
 * path from the pictures page through the image viewer's play button, and openPlayer builds the
 * player from the intent the viewer started. The main test runs a four-second recording to its
 * end: it pauses, seeks, captures a picture into the list, lets the controls hide, and checks the
 * hand-back to the viewer. The second test deletes the file before the player opens it.
 */
package com.elvoro.iVMS.ui.control.images;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elvoro.iVMS.data.picture.PictureManager;
import com.elvoro.iVMS.entity.MediaType;
import com.elvoro.iVMS.entity.PictureItem;
import com.jalvadex.enongzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static com.elvoro.iVMS.ui.control.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalPlayActivityTest {
	/** Opens the pictures page, taps its first item (a video) and the viewer's play button; returns the viewer. */
	public static ImagesViewActivity tapPlay() throws Exception {
		PictureVideoFragment page = PicturesPageTest.openPicturesPage();
		PicturesPageTest.tapItem(page, 0, 0);
		ImagesViewActivity viewer = next(page.getActivity(), ImagesViewActivity.class);
		viewer.findViewById(R.id.images_play_button).performClick();
		return viewer;
	}

	/** The player the viewer started, 50 ms on. */
	public static ActivityController<LocalPlayActivity> openPlayer(ImagesViewActivity viewer) {
		ActivityController<LocalPlayActivity> controller = Robolectric.buildActivity(LocalPlayActivity.class, shadowOf(viewer).getNextStartedActivity()).setup();
		// The 50 ms of main-looper time let the player start before the tests read its state.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return controller;
	}

	@Test
	public void playsPausesSeeksCapturesHidesControlsAndReturnsToTheViewerAtTheEnd() throws Exception {
		// The picture is one second older than the recording, so the recording is the first item
		// and tapPlay's tap on row 0 hits it.
		long now = System.currentTimeMillis();
		PicturesPageTest.recording("cam_2_1", 4, now);
		PicturesPageTest.picture("a_1_1", now - 1000);
		ActivityController<LocalPlayActivity> controller = openPlayer(tapPlay());
		final LocalPlayActivity player = controller.get();
		assertEquals(1, player.player.status);
		// The recording holds frames from 0 to 4000 ms, so its length reads 00:00:04; 1/2 is its
		// place among the two saved items.
		assertEquals("00:00:04", text(player, R.id.up_menu));
		assertEquals("1/2", text(player, R.id.vivid_status_button));
		assertEquals(View.INVISIBLE, player.findViewById(R.id.local_play_play_button).getVisibility());

		// The status goes from 1 to 2 and back over two clicks, and the button is selected while
		// it is at 2.
		player.findViewById(R.id.brush_anim_flipper).performClick();
		assertEquals(2, player.player.status);
		assertTrue(player.findViewById(R.id.brush_anim_flipper).isSelected());
		player.findViewById(R.id.brush_anim_flipper).performClick();
		assertEquals(1, player.player.status);

		player.seekBar.setProgress(1);
		// setProgress alone does not move playback; the seek happens when the touch on the bar
		// ends.
		player.onStopTrackingTouch(player.seekBar);
		assertTrue(player.player.getProgress() >= 1);

		// a capture is saved (the shutter sound plays) under the recording's name and index, listed first, and counted
		player.findViewById(R.id.lateral_button).performClick();
		// The new picture is the newest item, so the count grows to three and the recording moves
		// to second place.
		waitFor(() -> "2/3".equals(text(player, R.id.vivid_status_button)));
		PictureItem capture = PictureManager.getInstance().getItems().get(0);
		assertEquals(MediaType.PICTURE, capture.type);
		assertTrue(capture.itemKey.startsWith("cam_2_"));
		assertTrue(new File(capture.path).exists());
		assertTrue(new File(capture.thumbPath).exists());

		// the controls hide once nothing touched them for 10 s, and a tap shows them again
		player.lastTouchTime -= 10000;
		waitFor(() -> player.controlsHidden);
		assertEquals(View.GONE, player.findViewById(R.id.local_play_bottom_bar).getVisibility());
		player.findViewById(R.id.local_play_toggle_area).performClick();
		assertEquals(View.VISIBLE, player.findViewById(R.id.local_play_bottom_bar).getVisibility());

		// The rest of the four seconds plays out, then the player finishes and reopens the viewer;
		// the shown 2/3 counts from one, so the viewer gets index 1.
		waitFor(() -> player.isFinishing());
		Intent viewer = started(player, ImagesViewActivity.class);
		assertEquals(1, viewer.getIntExtra("current_image_index", -1));
		// Tearing the activity down leaves the player at status 0.
		controller.pause().stop().destroy();
		assertEquals(0, player.player.status);
	}

	@Test
	public void aRecordingGoneFromTheFolderFailsWithAToastAndBackGoesToTheViewer() throws Exception {
		File recording = PicturesPageTest.recording("cam_2_1", 1, System.currentTimeMillis());
		ImagesViewActivity viewer = tapPlay();
		// The file disappears after the viewer sent its intent but before the player opens it.
		assertTrue(recording.delete());
		LocalPlayActivity player = openPlayer(viewer).get();
		assertEquals(player.getString(R.string.records_file_played_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(0, player.player.status);
		assertEquals(ImagesViewActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		assertTrue(player.isFinishing());
	}
}
