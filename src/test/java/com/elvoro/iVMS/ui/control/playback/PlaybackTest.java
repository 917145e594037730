package com.elvoro.iVMS.ui.control.playback;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.common.FileNameHelper;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.ui.control.ezviz.CloudScreens;
import com.elvoro.iVMS.ui.control.images.LocalPlayActivity;
import com.elvoro.iVMS.ui.control.images.LocalPlayActivityTest;
import com.elvoro.iVMS.data.picture.PictureManager;
import com.elvoro.iVMS.entity.PictureItem;
import com.elvoro.iVMS.entity.MediaType;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.PlaybackMemoryChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.channel.ChannelOrderManager;
import com.elvoro.iVMS.ui.component.wheel.WheelView;
import com.elvoro.iVMS.ui.control.common.PlaybackTimeFormatter;
import com.jalvadex.enongzi.R;
import com.jalvadex.enongzi.StartApp;

import com.elvoro.iVMS.data.statistics.DataStatisticsStore;
import com.elvoro.iVMS.ui.component.TimeBar;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.ToolbarItemView;
import com.elvoro.iVMS.ui.component.WindowGroup;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.elvoro.iVMS.ui.control.liveview.PlayState;
import com.elvoro.iVMS.ui.control.main.BaseFragment;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import static com.elvoro.iVMS.ui.control.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The playback page over the DVR of stubs/recorders.properties (recordings on 1 Dec 2026). */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	/**
	 * set by openPicker(); null until a test opens the picker
	 */
	private PlaybackChannelListActivity picker;

	/**
	 * the selected times are a shared static array and keep what an earlier test picked; each test
	 * starts over 1 Dec 2026 00:00 to 23:59
	 */
	@Before
	public void emptyStores() {
		clearDevices();
		// an empty order, so no windows carry over from an earlier test
		ChannelOrderManager.getInstance().saveChannels(new ArrayList<PlaybackMemoryChannel>());
		int[][] times = PlaybackTimeFormatter.getSelectedTimes();
		// year, month (counted from 1, 12 is December), day, hour, minute; the picker shows them
		// as 2026-12-01 00:00
		times[0] = new int[] { 2026, 12, 1, 0, 0 };
		times[1] = new int[] { 2026, 12, 1, 23, 59 };
	}

	/** The DVR on 127.0.0.1:8000 with its four analog cameras and a fifth channel (an IP camera). */
	private static LocalDeviceInfo addDvr() {
		LocalDeviceInfo device = new LocalDeviceInfo("DVR", "admin", "Abc12345");
		device.address = "127.0.0.1";
		for (int no = 1; no <= 4; no++)
			device.addChannel(new Channel(0, "Cam" + no, 1, no, true));
		device.addChannel(new Channel(0, "IPCam", 0, 33, true));
		DeviceStore.getInstance().addDevice(device);
		return device;
	}

	private void openPicker(Intent intent) throws Exception {
		picker = Robolectric.buildActivity(PlaybackChannelListActivity.class, intent).setup().get();
		// runs what setup() left on the main looper before the list is read
		idle();
	}

	private void tap(int group, int child) {
		ExpandableListView list = picker.findViewById(R.id.listWeather);
		// child -1 stands for the group row itself
		long position = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child);
		// performItemClick takes a flat row, so the packed position is mapped; a child has a row
		// only while its group is expanded
		list.performItemClick(null, list.getFlatListPosition(position), 0);
		idle();
	}

	/** Drags a wheel up by the given number of items. */
	private void roll(int wheelId, int items) {
		WheelView wheel = picker.findViewById(wheelId);
		// the wheel is never laid out in the test; a 60 by 120 size gives the touches a place to
		// land
		wheel.layout(0, 0, 60, 120);
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 100, 0));
		// 40 px is taken as one item: items 2 ends the drag at y 20, items -2 at y 180, a drag
		// down
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30, 100 - 40 * items, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 30, 100 - 40 * items, 0));
	}

	@Test
	public void pickChannelsAndTimes() throws Exception {
		// the page's channel list button opens the picker
		openPage(at(7, 0), at(12, 0));
		page.getView().getRootView().findViewById(R.id.channelFullscreenButton).performClick();
		openPicker(shadowOf(page.getActivity()).getNextStartedActivity());
		// expands the DVR so that its children have rows to tap
		tap(0, -1);
		// five taps against a limit of four
		for (int child = 0; child < 5; child++)
			tap(0, child);
		// the fifth is refused
		assertEquals("At most 4 channels can be selected.", ShadowToast.getTextOfLatestToast());
		assertEquals(4, picker.getSelectedCount());
		// the end tab opens the wheels on the end time; two hours back and 30 minutes on
		picker.findViewById(R.id.textView_YR_GJ_YY).performClick();
		assertEquals(View.VISIBLE, picker.findViewById(R.id.dateTimePickerContainer).getVisibility());
		roll(R.id.hour, -2);
		roll(R.id.min, 1);
		assertEquals("2026-12-01 21:00", ((TextView) picker.findViewById(R.id.textView_YDSP_BZ)).getText().toString());
		assertEquals("2026-12-01 00:00", ((TextView) picker.findViewById(R.id.textView_YDPS_BZ)).getText().toString());
		// Back closes the wheels first
		picker.onBackPressed();
		assertEquals(View.GONE, picker.findViewById(R.id.dateTimePickerContainer).getVisibility());
		picker.findViewById(R.id.buttonYHZX_KTB).performClick();
		assertTrue(picker.isFinishing());
		ArrayList<PlaybackMemoryChannel> saved = ChannelOrderManager.getInstance().getChannels();
		assertEquals(4, saved.size());
		// windows follow the order of selection, 0 to 3
		assertEquals(3, saved.get(3).getWindowIndex());
		assertEquals(new GregorianCalendar(2026, 11, 1, 0, 0).getTimeInMillis(), saved.get(0).getStartTime());
		assertEquals(new GregorianCalendar(2026, 11, 1, 21, 0).getTimeInMillis(), saved.get(0).getEndTime());
	}

	private PlaybackFragment page;

	private static long at(int hour, int minute) {
		// GregorianCalendar counts months from 0: 11 is December
		return new GregorianCalendar(2026, 11, 1, hour, minute).getTimeInMillis();
	}

	/** Keeps DVR channels in windows 0.. over 1 Dec 2026 from..to, then opens the playback page from the main screen. */
	private void openPage(long from, long to, int... channelNos) throws Exception {
		LocalDeviceInfo dvr = addDvr();
		ArrayList<PlaybackMemoryChannel> channels = new ArrayList<PlaybackMemoryChannel>();
		for (int i = 0; i < channelNos.length; i++)
			channels.add(new PlaybackMemoryChannel(0, dvr.getId(), null, channelNos[i], 1, i, from, to));
		ChannelOrderManager.getInstance().saveChannels(channels);
		// the app starts on its main screen; the playback page is then shown through the navigator
		RootActivity root = (RootActivity) StartApp.launch();
		root.getNavigator().showFragment(BaseFragment.FRAGMENT_PLAYBACK);
		idle();
		page = shownPage(root);
	}

	private PlayItem window(int index) {
		return page.getPlaybackController().getPlayItems().get(index);
	}

	/** A touch on the window group at the middle of the item's window, moved by dx, dy. */
	private void touch(int action, PlayItem item, float dx, float dy) {
		WindowGroup group = page.getPlaybackController().getWindowArranger().getWindowGroup();
		// the middle of the window's rect plus the offset: left 0 and right 400 give x 200 + dx
		float x = (item.container.getCGRect().left + item.container.getCGRect().right) / 2f + dx;
		float y = (item.container.getCGRect().top + item.container.getCGRect().bottom) / 2f + dy;
		long now = SystemClock.uptimeMillis();
		group.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		// each event is followed by idle(), so the group's posted work has run before the next one
		idle();
	}

	private void tapWindow(int index) {
		touch(MotionEvent.ACTION_DOWN, window(index), 0, 0);
		touch(MotionEvent.ACTION_UP, window(index), 0, 0);
	}

	private TimeBar timeBar() {
		return page.getView().getRootView().findViewById(R.id.playback_time_bar);
	}

	private void toolbar(ToolbarItemType type) {
		ViewGroup bar = page.getToolbarPanelController().toolbar;
		for (int i = 0; i < bar.getChildCount(); i++)
			if (((ToolbarItemView) bar.getChildAt(i)).getItemData().type == type)
				bar.getChildAt(i).performClick();
		idle();
	}

	/** Drags the timeline so that it lands on the given time. */
	private void dragTo(long time) {
		TimeBar bar = timeBar();
		// a 3600 px wide bar
		bar.layout(0, 0, 3600, 60);
		long now = SystemClock.uptimeMillis();
		// the drag takes one pixel as one second, later times lying to the left: from 08:00 to
		// 09:10 gives x -4200
		float x = (bar.getTime() - time) / 1000f;
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 30, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 30, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 30, 0));
		idle();
	}

	@Test
	public void searchAndPlayBackWithTheTimeline() throws Exception {
		// taken before the page opens, so the later check sees the bytes of this playback
		long before = DataStatisticsStore.getInstance().playbackWifiBytes + DataStatisticsStore.getInstance().playbackMobileBytes;
		openPage(at(7, 0), at(12, 0), 1, 2);
		waitFor(() -> window(0).getPlayState() == PlayState.PLAYING && window(1).getPlayState() == PlayState.PLAYING);
		// channel 1 has two recordings in the window; the timeline starts at the first and moves on
		assertEquals(2, window(0).channel.getRecordRanges().size());
		assertEquals(at(8, 0), window(0).channel.getRecordRanges().getFirst().getStartTime().getTimeInMillis());
		// the extra 1000 ms shows that the timeline moves, not only that it was placed
		waitFor(() -> timeBar().getTime() >= at(8, 0) + 1000);
		assertTrue(DataStatisticsStore.getInstance().playbackWifiBytes + DataStatisticsStore.getInstance().playbackMobileBytes > before);
		// pause and resume
		toolbar(ToolbarItemType.PLAY_PAUSE);
		assertEquals(PlayState.PAUSE, window(0).getPlayState());
		// a capture of the paused picture lands with the pictures
		File[] pictures = new File(FileNameHelper.getPictureFolder()).listFiles();
		toolbar(ToolbarItemType.CAPTURE_PIC);
		assertEquals(pictures == null ? 1 : pictures.length + 1, new File(FileNameHelper.getPictureFolder()).listFiles().length);
		toolbar(ToolbarItemType.PLAY_PAUSE);
		assertEquals(PlayState.PLAYING, window(0).getPlayState());
		// a recording of the playback, listed with the videos
		long recordStart = System.currentTimeMillis();
		toolbar(ToolbarItemType.RECORD);
		assertTrue(window(0).recording);
		Thread.sleep(1500);
		toolbar(ToolbarItemType.RECORD);
		long recorded = System.currentTimeMillis() - recordStart;
		assertFalse(window(0).recording);
		// a seek into the gap plays on from there (the stream skips to the next recording)
		dragTo(at(9, 10));
		waitFor(() -> timeBar().getTime() >= at(9, 10) + 1000);
		// past the last recording: 5 s before its end
		dragTo(at(11, 0));
		// the last recording ends at 09:45:00, so the bar lands on 09:44:55
		assertEquals(new GregorianCalendar(2026, 11, 1, 9, 44, 55).getTimeInMillis(), timeBar().getTime());
		toolbar(ToolbarItemType.STOP_ALL);
		assertEquals(PlayState.IDLE, window(0).getPlayState());
		// STOP_ALL also empties the second window
		assertNull(window(1).channel);
		// the recording has its thumbnail, and the local player plays it with its own length
		LocalPlayActivity player = LocalPlayActivityTest.openPlayer(LocalPlayActivityTest.tapPlay()).get();
		// item 0 is taken as the newest, the recording just made
		PictureItem video = PictureManager.getInstance().getItems().get(0);
		assertEquals(MediaType.VIDEO, video.type);
		assertTrue(new File(video.thumbPath).exists());
		// the player shows the length as a time of day, so 00:00:01 is 1000 ms; it has to be
		// within 1 s of the wall-clock length
		assertTrue(Math.abs(java.time.LocalTime.parse(text(player, R.id.up_menu)).toSecondOfDay() * 1000 - recorded) < 1000);
	}

	@Test
	public void soundOfTheSelectedWindow() throws Exception {
		openPage(at(7, 0), at(12, 0), 1, 2);
		waitFor(() -> window(0).getPlayState() == PlayState.PLAYING && window(1).getPlayState() == PlayState.PLAYING);
		toolbar(ToolbarItemType.SOUND);
		assertTrue(window(0).soundOn);
		// one window is heard at a time
		tapWindow(1);
		toolbar(ToolbarItemType.SOUND);
		assertTrue(window(1).soundOn);
		assertFalse(window(0).soundOn);
		toolbar(ToolbarItemType.SOUND);
		assertFalse(window(1).soundOn);
		toolbar(ToolbarItemType.STOP_ALL);
	}

	@Test
	public void dragSwapsWindowsAndDragUpRemovesOne() throws Exception {
		openPage(at(7, 0), at(12, 0), 1, 2);
		waitFor(() -> window(0).getPlayState() == PlayState.PLAYING && window(1).getPlayState() == PlayState.PLAYING);
		PlayItem first = window(0);
		touch(MotionEvent.ACTION_DOWN, first, 0, 0);
		// the press is held for a second of main-looper time before it moves
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		int left = window(1).container.getCGRect().left;
		// dx carries the touch from the middle of window 0 to the middle of window 1
		float dx = left - first.container.getCGRect().left;
		touch(MotionEvent.ACTION_MOVE, first, dx, 0);
		touch(MotionEvent.ACTION_UP, first, dx, 0);
		// the windows changed places, and their channels in the saved order with them
		assertEquals(2, window(0).channel.channelNo);
		assertEquals(1, window(1).channel.channelNo);
		assertEquals(left, first.container.getCGRect().left);
		for (PlaybackMemoryChannel channel : ChannelOrderManager.getInstance().getChannels())
			assertEquals(channel.getChannelNumber() == 1 ? 1 : 0, channel.getWindowIndex());
		// dragged up off the windows: it stops and its channel is no longer saved
		touch(MotionEvent.ACTION_DOWN, first, 0, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// the touch ends at y = (top - bottom) / 2 - 200, always above the group: top 0 and bottom
		// 300 give -350
		touch(MotionEvent.ACTION_MOVE, first, 0, -first.container.getCGRect().bottom - 200);
		touch(MotionEvent.ACTION_UP, first, 0, -first.container.getCGRect().bottom - 200);
		assertEquals(PlayState.IDLE, first.getPlayState());
		assertEquals(1, ChannelOrderManager.getInstance().getChannels().size());
		toolbar(ToolbarItemType.STOP_ALL);
	}

	@Test
	public void noRecordingInTheWindow() throws Exception {
		// an end before the start finds nothing as well as a window without recordings
		openPage(at(12, 0), at(7, 0), 1);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(PlayState.IDLE, window(0).getPlayState());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length() > 0);
	}

	@Test
	public void emptyWindowPicksItsChannel() throws Exception {
		openPage(at(7, 0), at(12, 0), 1);
		tapWindow(2);
		Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
		// the picker is told which window to fill
		assertEquals(2, started.getIntExtra("selected_single_window_index", -1));
		openPicker(started);
		tap(0, -1);
		// one channel picked for a single window finishes the picker at once
		tap(0, 1);
		assertTrue(picker.isFinishing());
		// the new channel is second in the saved list and keeps window 2
		assertEquals(2, ChannelOrderManager.getInstance().getChannels().get(1).getWindowIndex());
		assertTrue(PlaybackChannelListActivity.channelsSaved);
		page.refresh();
	}

	@Test
	public void cloudCameraPlaysBackThroughTheCloudClient() throws Exception {
		DeviceInfo cloud = CloudScreens.ownedDevice("cloud_6", "13800000136", "100000006");
		// a cloud channel as the picker saves it: the cloud device's id, the camera number in deviceType
		openPage(at(7, 0), at(12, 0));
		ArrayList<PlaybackMemoryChannel> channels = new ArrayList<PlaybackMemoryChannel>();
		channels.add(new PlaybackMemoryChannel(1, cloud.getDeviceId(), "Kitchen", 0, 1, 0, at(7, 0), at(12, 0)));
		ChannelOrderManager.getInstance().saveChannels(channels);
		// the flag and the foreground call make the open page take up the channels saved after it
		// opened
		PlaybackChannelListActivity.channelsSaved = true;
		page.getPlaybackController().setForeground(true);
		waitFor(() -> window(0).getPlayState() == PlayState.PLAYING);
		// its daily recording 08:00-08:30 is on the timeline, which moves on from its start
		assertEquals(at(8, 0), window(0).channel.getRecordRanges().getFirst().getStartTime().getTimeInMillis());
		waitFor(() -> timeBar().getTime() >= at(8, 0) + 1000);
		// paused for 2.5 s, then resumed: it goes on from where it was (its next second at most), not 2.5 s on
		toolbar(ToolbarItemType.PLAY_PAUSE);
		assertEquals(PlayState.PAUSE, window(0).getPlayState());
		long paused = timeBar().getTime();
		Thread.sleep(2500);
		toolbar(ToolbarItemType.PLAY_PAUSE);
		assertEquals(PlayState.PLAYING, window(0).getPlayState());
		// one second of slack for a tick that lands right after the resume
		assertTrue(timeBar().getTime() <= paused + 1000);
		waitFor(() -> timeBar().getTime() > paused);
		// a seek goes on from the chosen time, 16 times faster
		dragTo(at(8, 20));
		toolbar(ToolbarItemType.PLAY_SPEED);
		for (int i = 0; i < 4; i++)
			page.getSideOverlay().findViewById(R.id.playback_faster).performClick();
		waitFor(() -> timeBar().getTime() >= at(8, 20) + 20000);
		toolbar(ToolbarItemType.PLAY_SPEED);
		// a capture has the camera's name, there being no recorder
		File[] pictures = new File(FileNameHelper.getPictureFolder()).listFiles();
		toolbar(ToolbarItemType.CAPTURE_PIC);
		assertEquals(pictures == null ? 1 : pictures.length + 1, new File(FileNameHelper.getPictureFolder()).listFiles().length);
		toolbar(ToolbarItemType.STOP_ALL);
		assertEquals(PlayState.IDLE, window(0).getPlayState());
		EzvizAccountManager.getInstance().changeLoginState(true);
	}

	/** ENLARGE turns the screen to landscape, where the page lays out full screen, and back. */
	private void turn(String orientation) {
		// the new qualifiers are not delivered on their own; onConfigurationChanged is called with
		// them
		RuntimeEnvironment.setQualifiers(orientation);
		page.getActivity().onConfigurationChanged(new Configuration(page.getResources().getConfiguration()));
		idle();
	}

	@Test
	public void enlargeToFullScreenAndBack() throws Exception {
		openPage(at(7, 0), at(12, 0), 1);
		toolbar(ToolbarItemType.ENLARGE);
		// 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; the 1 further on is
		// SCREEN_ORIENTATION_PORTRAIT
		assertEquals(0, page.getActivity().getRequestedOrientation());
		turn("+land");
		// 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN
		assertTrue((page.getActivity().getWindow().getAttributes().flags & 1024) != 0);
		// full screen, the speed buttons are on the side overlay: 16 times faster
		waitFor(() -> window(0).getPlayState() == PlayState.PLAYING);
		toolbar(ToolbarItemType.PLAY_SPEED);
		assertEquals(View.VISIBLE, page.getSideOverlay().getVisibility());
		// a tap on the picture hides the controls, the next shows them
		View toolbar = page.getToolbarPanelController().toolbarContainer;
		tapWindow(0);
		assertEquals(View.INVISIBLE, toolbar.getVisibility());
		assertEquals(View.INVISIBLE, page.getSideOverlay().getVisibility());
		tapWindow(0);
		assertEquals(View.VISIBLE, toolbar.getVisibility());
		assertEquals(View.VISIBLE, page.getSideOverlay().getVisibility());
		for (int i = 0; i < 4; i++)
			page.getSideOverlay().findViewById(R.id.playback_faster).performClick();
		long from = timeBar().getTime();
		waitFor(() -> timeBar().getTime() >= from + 20000);
		toolbar(ToolbarItemType.PLAY_SPEED);
		toolbar(ToolbarItemType.ENLARGE);
		assertEquals(1, page.getActivity().getRequestedOrientation());
		turn("+port");
		assertEquals(0, page.getActivity().getWindow().getAttributes().flags & 1024);
		page.refresh();
	}
}
