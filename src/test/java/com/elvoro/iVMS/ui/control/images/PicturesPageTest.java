/*
 * Tests the pictures page, which lists saved pictures and recordings grouped by day. The helpers
 * write files straight into the folders FileNameHelper names, with chosen modification times that
 * decide the order and the day groups. They then launch the app, open the page from its bar and
 * tap rows the way the list view would. The tests cover the empty page, grouping and thumbnails,
 * the viewer and player opened from a row, sharing and deleting in select mode, and a file removed
 * behind the page's back.
 */
package com.elvoro.iVMS.ui.control.images;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.iVMS.common.FileNameHelper;
import com.elvoro.iVMS.entity.MediaType;
import com.elvoro.iVMS.entity.PictureGroup;
import com.elvoro.iVMS.entity.PictureItem;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.jalvadex.enongzi.R;
import com.jalvadex.enongzi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static com.elvoro.iVMS.ui.control.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicturesPageTest {
	/**
	 * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000, used to place files on earlier days.
	 */
	static final long DAY = 24L * 3600 * 1000;

	/** A picture file with its thumbnail, modified at the given time. */
	static File picture(String name, long modified) throws IOException {
		File file = write(FileNameHelper.getPicturePath(name), new byte[] { 1, 2, 3 });
		write(FileNameHelper.getThumbnailPath(name), new byte[] { 4, 5 });
		// Only the picture gets the time; the page's order and day group come from it, not from
		// the thumbnail.
		file.setLastModified(modified);
		return file;
	}

	/** A recording as the player stand-in reads it: header, then one frame each 100 ms. */
	static File recording(String name, int seconds, long modified) throws IOException {
		File file = new File(FileNameHelper.getVideoPath(name));
		file.getParentFile().mkdirs();
		// DataOutputStream writes big-endian: four ASCII bytes, two ints, then an int pair for
		// each frame.
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		out.writeBytes("PM4S");
		out.writeInt(64);
		out.writeInt(48);
		// The bound is inclusive, so a one-second recording has frames at 0, 100, …, 1000 ms: 11
		// frames of 8 bytes, making 100 bytes with the 12-byte header.
		for (int t = 0; t <= seconds * 1000; t += 100) {
			out.writeInt(t);
			out.writeInt(0xFF000000 | t);
		}
		out.close();
		file.setLastModified(modified);
		return file;
	}

	static File write(String path, byte[] data) throws IOException {
		File file = new File(path);
		// Parent folders are created first, since the app's folders need not exist in a fresh test
		// run.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
		return file;
	}

	/** Starts the app and taps the "Pictures" page in its bar, as a user; waits for the list. */
	static PictureVideoFragment openPicturesPage() throws Exception {
		final PictureVideoFragment page = shownPage(openPage((RootActivity) StartApp.launch(), "Pictures"));
		// Loading takes a moment; the page counts as ready once it has a group or has shown its
		// empty text.
		waitFor(() -> page.listAdapter.getGroupCount() > 0 || page.emptyText.getVisibility() == View.VISIBLE);
		return page;
	}

	/** Taps the row of the item in the list, as the list view would. */
	static View tapItem(PictureVideoFragment page, int group, int child) {
		// The list has row views only after a measure and layout, so it is laid out at 480 by 2000
		// px, room for the few rows these tests use.
		page.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		page.listView.layout(0, 0, 480, 2000);
		// The group and child are packed, turned into the list's flat position (group headers
		// count), and the row is found by subtracting the first visible position.
		int position = page.listView.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child));
		View row = page.listView.getChildAt(position - page.listView.getFirstVisiblePosition());
		// performItemClick goes through the same listener a real tap would reach.
		page.listView.performItemClick(row, position, 0);
		return row;
	}

	static PictureItem item(PictureVideoFragment page, int group, int child) {
		// Reads the page's own groups, so a test can check keys and types without the views.
		return ((PictureGroup) page.groups.get(group)).items.get(child);
	}

	@Test
	public void emptyFoldersShowTheEmptyText() throws Exception {
		PictureVideoFragment page = openPicturesPage();
		assertEquals(View.VISIBLE, page.emptyText.getVisibility());
		assertEquals(0, page.listAdapter.getGroupCount());
	}

	@Test
	public void filesAreGroupedByDayNewestFirstWithThumbnails() throws Exception {
		long now = System.currentTimeMillis();
		// Two days back, the old picture lands in a second day group; the new picture and the
		// recording share today's group, with the recording first because it is newer.
		picture("old_1_1", now - 2 * DAY);
		picture("new_1_1", now - 1000);
		recording("cam_2_1", 1, now);
		PictureVideoFragment page = openPicturesPage();
		assertEquals(View.GONE, page.emptyText.getVisibility());
		assertEquals(2, page.listAdapter.getGroupCount());
		// %tF formats the time as year-month-day, the form the group keys hold.
		assertEquals(String.format("%tF", now), ((PictureGroup) page.groups.get(0)).groupKey);
		assertEquals("cam_2_1.mp4", item(page, 0, 0).itemKey);
		assertEquals(MediaType.VIDEO, item(page, 0, 0).type);
		assertEquals("new_1_1.jpg", item(page, 0, 1).itemKey);
		assertEquals("old_1_1.jpg", item(page, 1, 0).itemKey);
		// each row shows the thumbnail file of its item
		View pictureRow = page.listAdapter.getChildView(0, 1, false, null, page.listView);
		View videoRow = page.listAdapter.getChildView(0, 0, false, null, page.listView);
		// The second group is expanded as well, so its rows show without a tap.
		assertTrue(page.listView.isGroupExpanded(1));
		assertEquals(View.VISIBLE, videoRow.findViewById(R.id.picture_item_video).getVisibility());
		assertEquals(View.GONE, pictureRow.findViewById(R.id.picture_item_video).getVisibility());
		BitmapDrawable thumbnail = (BitmapDrawable) ((ImageView) pictureRow.findViewById(R.id.picture_item_thumb)).getDrawable();
		// Robolectric records the path a bitmap was decoded from, which proves the row shows the
		// thumbnail file and not the picture.
		assertEquals(FileNameHelper.getThumbnailPath("new_1_1"), shadowOf(thumbnail.getBitmap()).getCreatedFromPath());
	}

	@Test
	public void tapOpensTheViewerWhoseTapTogglesTheBarAndWhoseVideoOpensThePlayer() throws Exception {
		long now = System.currentTimeMillis();
		recording("cam_2_1", 1, now);
		picture("a_1_1", now - 1000);
		picture("b_1_1", now - 3 * DAY);
		PictureVideoFragment page = openPicturesPage();
		// Group 1, row 0 is the three-day-old picture; after the recording and the newer picture
		// it is item 2 counting from 0, shown as 3/3.
		tapItem(page, 1, 0);
		Intent viewerIntent = started(page.getActivity(), ImagesViewActivity.class);
		assertEquals(2, viewerIntent.getIntExtra("current_image_index", -1));

		ImagesViewActivity viewer = org.robolectric.Robolectric.buildActivity(ImagesViewActivity.class, viewerIntent).setup().get();
		assertEquals("3/3", text(viewer, R.id.images_index_text));
		// Pictures get no play button.
		assertEquals(View.GONE, viewer.findViewById(R.id.images_play_button).getVisibility());
		long time = SystemClock.uptimeMillis();
		viewer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 200, 0));
		viewer.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 200, 0));
		// The tap's effect is checked after 500 ms of main-looper time; handleSingleTap then
		// toggles the bar back directly.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, viewer.findViewById(R.id.images_bar).getVisibility());
		ImagesViewActivity.handleSingleTap(viewer);
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.images_bar).getVisibility());

		// The recording is item 0; the player gets it as 1 of 3, and the viewer finishes once the
		// player is started.
		tapItem(page, 0, 0);
		viewer = next(page.getActivity(), ImagesViewActivity.class);
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.images_play_button).getVisibility());
		viewer.findViewById(R.id.images_play_button).performClick();
		Intent playIntent = started(viewer, LocalPlayActivity.class);
		assertEquals(1, playIntent.getIntExtra("current_index", 0));
		assertEquals(3, playIntent.getIntExtra("all_count", 0));
		assertEquals(FileNameHelper.getVideoPath("cam_2_1"), playIntent.getStringExtra("file_path"));
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void selectModeSharesWithTheRightTypeAndDeletesAfterConfirm() throws Exception {
		long now = System.currentTimeMillis();
		File video = recording("cam_2_1", 1, now);
		File first = picture("a_1_1", now - 1000);
		File second = picture("b_1_1", now - 2000);
		PictureVideoFragment page = openPicturesPage();
		Button share = page.getView().findViewById(R.id.picture_share_button);
		Button delete = page.getView().findViewById(R.id.picture_delete_button);
		// This button turns select mode on; with nothing picked, delete stays disabled.
		page.getView().findViewById(R.id.go_button_small_icon).performClick();
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.picture_selection_bar).getVisibility());
		assertFalse(delete.isEnabled());

		// Rows 1 and 2 of today's group are the two pictures; in select mode a tap toggles
		// selection instead of opening the viewer.
		View row = tapItem(page, 0, 1);
		tapItem(page, 0, 2);
		assertEquals(View.VISIBLE, row.findViewById(R.id.picture_item_check).getVisibility());
		assertEquals("Selected(2)", ((TextView) page.getView().findViewById(R.id.selected_action_go_button)).getText().toString());
		assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
		share.performClick();
		Intent sent = shadowOf(page.getActivity()).getNextStartedActivity();
		// Pictures alone are shared as several images; once the recording is also picked, the type
		// becomes a generic binary stream.
		assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
		assertEquals("image/*", sent.getType());
		assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
		tapItem(page, 0, 0);
		share.performClick();
		assertEquals("application/octet-stream", shadowOf(page.getActivity()).getNextStartedActivity().getType());

		// Tapping the recording again unselects it, so only the pictures are deleted.
		tapItem(page, 0, 0);
		delete.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Files go only after the confirmation's positive button; idling lets the list rebuild.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(first.exists());
		assertFalse(second.exists());
		assertFalse(new File(FileNameHelper.getThumbnailPath("a_1_1")).exists());
		assertTrue(video.exists());
		// The recording alone keeps today's group, and the selection count drops back to zero.
		assertEquals(1, page.listAdapter.getGroupCount());
		assertEquals(1, page.listAdapter.getChildrenCount(0));
		assertEquals("Selected(0)", ((TextView) page.getView().findViewById(R.id.selected_action_go_button)).getText().toString());
	}

	@Test
	public void deletingWithNothingSelectedDeletesNothingAndDeletingAllShowsTheEmptyText() throws Exception {
		File only = picture("a_1_1", System.currentTimeMillis());
		PictureVideoFragment page = openPicturesPage();
		page.getView().findViewById(R.id.go_button_small_icon).performClick();
		assertFalse(page.getView().findViewById(R.id.picture_delete_button).isEnabled());
		// The confirm handler is called directly, because the disabled button cannot be pressed;
		// with nothing selected it must delete nothing.
		new ClearSelectionListener(page).onConfirm();
		assertTrue(only.exists());
		assertEquals(1, page.listAdapter.getGroupCount());

		tapItem(page, 0, 0);
		page.getView().findViewById(R.id.picture_delete_button).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(only.exists());
		assertEquals(View.VISIBLE, page.emptyText.getVisibility());
		// Deleting the last file ends select mode as well as showing the empty text.
		assertFalse(page.selectionMode);
	}

	@Test
	public void aFileGoneFromTheFolderDropsOutOfListAndSelection() throws Exception {
		long now = System.currentTimeMillis();
		File gone = picture("a_1_1", now);
		picture("b_1_1", now - 1000);
		final PictureVideoFragment page = openPicturesPage();
		page.getView().findViewById(R.id.go_button_small_icon).performClick();
		tapItem(page, 0, 0);
		tapItem(page, 0, 1);
		// Both pictures are selected, then the newer one is deleted outside the app.
		assertTrue(gone.delete());
		// the page reads the folders again each time it starts
		page.onStop();
		page.onStart();
		waitFor(() -> page.listAdapter.getChildrenCount(0) == 1);
		assertEquals("b_1_1.jpg", item(page, 0, 0).itemKey);
		// The selection drops the vanished file and keeps the other item selected.
		assertEquals(1, page.selectedItems.size());
		assertTrue(item(page, 0, 0).selected);
	}
}
