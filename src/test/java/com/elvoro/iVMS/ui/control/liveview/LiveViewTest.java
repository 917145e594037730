/*
 * Exercises the live view page inside RootActivity against the recorder LiveViewSetup adds,
 * playing channels kept in MemoryChannelManager. Tests fill that store, open the main screen, and
 * wait until an exact number of windows play. They then drive the page with taps, touch drags,
 * toolbar items and activity results delivered by hand through Robolectric. Each test stores the
 * page in the inherited field so the shared @After step can stop every window. The tests cover the
 * channel picker, window modes and full screen, dragging, capture, recording, PTZ, sound and talk,
 * screen off and on, the 16-window limit, hiding the page and a cloud camera.
 */
package com.elvoro.iVMS.ui.control.liveview;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.business.play.manager.PlayManager;
import com.elvoro.iVMS.data.picture.PictureManager;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.MediaType;
import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.entity.PictureItem;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.ui.component.FlashAnimation;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.WindowGroup;
import com.elvoro.iVMS.ui.control.ezviz.CloudScreens;
import com.elvoro.iVMS.ui.control.ezviz.EZVIZDeviceInfoActivity;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.jalvadex.enongzi.R;
import com.jalvadex.enongzi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;

import static com.elvoro.iVMS.ui.control.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live view page as RootActivity shows it, playing channels of the recorders in stubs/recorders.properties. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest extends LiveViewSetup {
	/**
	 * Kept so tests can pause, restart or rotate the activity that open built.
	 */
	private ActivityController<RootActivity> controller;

	/** Keeps channels of a device for the windows 0, 1, ... as the channel picker or the device screen does. */
	private static void keep(LocalDeviceInfo device, int... channelNos) {
		ArrayList<MemoryChannel> channels = new ArrayList<MemoryChannel>();
		// Each channel's window serial is its place in the argument list; the fifth argument is 1
		// below channel 33 and 0 from 33 on, where the recorder's IP cameras start.
		for (int i = 0; i < channelNos.length; i++)
			channels.add(new MemoryChannel(0, device.getId(), null, channelNos[i], channelNos[i] < 33 ? 1 : 0, i));
		MemoryChannelManager.getInstance().setChannels(channels);
	}

	private LiveViewFragment open() throws Exception {
		controller = Robolectric.buildActivity(RootActivity.class).setup();
		idle();
		// The assignment also fills the inherited page field that the @After step uses to stop the
		// windows.
		return page = shownPage(controller.get());
	}

	private void waitPlaying(final int count) throws Exception {
		// Counts the windows in the PLAYING state on every poll and succeeds only on an exact
		// match, so waitPlaying(2) keeps waiting while a third window still plays.
		waitFor(() -> {
			int playing = 0;
			for (PlayItem item : page.getPlayItems())
				playing += item.getPlayState() == PlayState.PLAYING ? 1 : 0;
			return playing == count;
		});
	}

	private PlayItem window(int serial) {
		for (PlayItem item : page.getPlayItems())
			if (item.container.getWindowSerial() == serial)
				return item;
		// Null when no window has this serial.
		return null;
	}

	/** A touch on the windows at a window's centre, or moved by (dx, dy) from there. */
	private void touch(int action, PlayItem item, float dx, float dy) {
		WindowGroup group = page.panel.getWindowGroup();
		// Only the window group's horizontal scroll is subtracted from the window's rectangle to
		// get the touch point.
		float x = (item.container.getCGRect().left + item.container.getCGRect().right) / 2f - group.getScrollX() + dx;
		float y = (item.container.getCGRect().top + item.container.getCGRect().bottom) / 2f + dy;
		long now = SystemClock.uptimeMillis();
		group.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static int channelNo(PlayItem item) {
		// An empty window counts as channel 0.
		return item.channel == null ? 0 : item.channel.channelNo;
	}

	@Test
	public void keptChannelsPlayInWindowsAndThePickerFillsThem() throws Exception {
		keep(dvr, 1, 2);
		RootActivity root = (RootActivity) StartApp.launch();
		page = shownPage(root);
		waitPlaying(2);
		assertEquals(1, channelNo(window(0)));
		assertEquals(window(1).channel.name, window(1).container.getWindowInfoText().getText().toString());
		// Window 2 has no kept channel, so it shows the add-channel image.
		assertEquals(View.VISIBLE, window(2).container.getAddChannelImageView().getVisibility());

		// an empty window asks the picker for its channel (444 with selected_channel)
		touch(MotionEvent.ACTION_DOWN, window(2), 0, 0);
		touch(MotionEvent.ACTION_UP, window(2), 0, 0);
		Intent picker = shadowOf(root).getNextStartedActivityForResult().intent;
		assertEquals("com.elvoro.iVMS.ui.control.channel.ChannelListActivity", picker.getComponent().getClassName());
		// The picker is told which window it fills; the page's Channels button below passes -1
		// instead.
		assertEquals(2, picker.getIntExtra("selected_window_index", -1));
		Intent answer = new Intent().putExtra("selected_channel", new MemoryChannel(0, dvr.getId(), null, 33, 0, 2));
		// The returned channel 33, a recorder IP camera, fills window 2 and becomes the store's
		// third entry.
		shadowOf(root).receiveResult(picker, 444, answer);
		waitPlaying(3);
		assertEquals(33, channelNo(window(2)));
		assertEquals(3, MemoryChannelManager.getInstance().getChannels().size());

		// "Channels" asks for the page's channels (222, saved by the picker)
		root.findViewById(R.id.live_view_layout).performClick();
		picker = shadowOf(root).getNextStartedActivityForResult().intent;
		assertEquals(-1, picker.getIntExtra("selected_window_index", 0));
		keep(dvr, 3);
		// The store is set to channel 3 alone before the picker's result arrives; the page reloads
		// it, which leaves window 1 empty.
		shadowOf(root).receiveResult(picker, 222, new Intent());
		waitPlaying(1);
		assertEquals(3, channelNo(window(0)));
		assertNull(window(1).channel);

		// after a restart the kept channel plays again
		stopPlaying();
		open();
		waitPlaying(1);
		assertEquals(3, channelNo(window(0)));
	}

	@Test
	public void deviceScreenStartsLiveViewOfItsChannels() throws Exception {
		open();
		openPage(controller.get(), "Devices");
		assertTrue(page.isHidden());
		// the device screen opens over the main screen, keeps its channels and starts it again
		controller.pause().saveInstanceState(new android.os.Bundle()).stop();
		keep(dvr, 1, 2, 3, 4);
		controller.newIntent(new Intent().putExtra("start_play_type", "deviceinfo_start_realplay")).restart().start().resume();
		idle();
		assertFalse(page.isHidden());
		waitPlaying(4);
		// The four kept channels fill windows 0 to 3 in order.
		assertEquals(4, channelNo(window(3)));
	}

	@Test
	public void windowModesPagesAndFullScreen() throws Exception {
		open();
		RootActivity root = controller.get();
		WindowGroup group = page.panel.getWindowGroup();
		root.findViewById(R.id.live_mode_1).performClick();
		// Mode values are not window counts: the one-window button sets 1 and saves it to
		// AppSettings, while the 16-window choice further down sets 4.
		assertEquals(1, group.getWindowMode());
		assertEquals(1, AppSettings.getInstance().getWindowMode());
		// One window a page over 16 windows gives 16 screens; the page text counts from one, so
		// setCurrentPage(3) reads 4/16.
		assertEquals(16, group.getScreenCount());
		TextView pageText = root.findViewById(R.id.live_page_text);
		assertEquals("1/16", pageText.getText().toString());
		page.setCurrentPage(3);
		assertEquals("4/16", pageText.getText().toString());
		// 9 windows a page: the page of the selected window (the first) shows
		root.findViewById(R.id.live_mode_9).performClick();
		// At nine windows a page the 16 windows need 2 screens, 9 + 7, with one indicator for
		// each.
		assertEquals(2, group.getScreenCount());
		assertEquals(0, group.getCurrentPage());
		assertEquals(View.VISIBLE, root.findViewById(R.id.live_page_indicators).getVisibility());
		assertEquals(2, ((ViewGroup) root.findViewById(R.id.live_page_indicators)).getChildCount());

		// full screen hides the main screen's title and page bar and shows the landscape chrome
		tap(ToolbarItemType.ENLARGE);
		assertTrue(page.isFullScreen());
		assertEquals(View.GONE, root.getBottomBar().getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.live_top_border_bar).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.live_bottom_border_bar).getVisibility());
		tap(ToolbarItemType.ENLARGE);
		assertFalse(page.isFullScreen());
		assertEquals(View.VISIBLE, root.getHeaderContainer().getVisibility());

		// landscape: full screen, the side bar picks the mode
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		idle();
		assertTrue(page.isFullScreen());
		assertEquals(View.VISIBLE, root.findViewById(R.id.live_side_bar).getVisibility());
		root.findViewById(R.id.live_side_mode_16_layout).performClick();
		assertEquals(4, group.getWindowMode());
		assertTrue(root.findViewById(R.id.live_mode_side_16).isSelected());

		// a window's loading indicators: its channel's icon and the top arrows animate
		window(0).container.updateChannelLoading(false, 2);
		window(0).container.updateArrowFrames(false, 9);
		assertEquals(View.VISIBLE, window(0).container.findViewById(R.id.indianred).getVisibility());
		assertEquals(View.VISIBLE, window(0).container.findViewById(R.id.tan).getVisibility());
	}

	@Test
	public void dragSwapsWindowsAndDragUpRemovesOne() throws Exception {
		keep(dvr, 1, 2, 3);
		open();
		waitPlaying(3);
		PlayItem gate = window(0);
		touch(MotionEvent.ACTION_DOWN, gate, 0, 0);
		// Holding for one second before moving turns the touch into a drag of the window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The gap between the two windows' left edges moves the finger onto window 1's centre.
		float dx = window(1).container.getCGRect().left - gate.container.getCGRect().left;
		touch(MotionEvent.ACTION_MOVE, gate, dx, 0);
		touch(MotionEvent.ACTION_UP, gate, dx, 0);
		idle();
		assertEquals(2, channelNo(window(0)));
		assertEquals(1, channelNo(window(1)));
		// After the swap the store holds channel 1 in window 1, channel 2 in window 0, and channel
		// 3 still in window 2.
		for (MemoryChannel channel : MemoryChannelManager.getInstance().getChannels())
			assertEquals(channel.getChannelNumber() == 1 ? 1 : channel.getChannelNumber() == 2 ? 0 : 2, channel.getWindowSerial());

		// dragged up off the windows: the window stops and its channel leaves the store
		PlayItem hall = window(2);
		touch(MotionEvent.ACTION_DOWN, hall, 0, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The point's y becomes (top - bottom) / 2 - 200, a negative value half a window height
		// plus 200 px above the group's top, which is off the windows.
		touch(MotionEvent.ACTION_MOVE, hall, 0, -hall.container.getCGRect().bottom - 200);
		assertEquals(View.VISIBLE, page.windowArranger.dropIndicator.getVisibility());
		touch(MotionEvent.ACTION_UP, hall, 0, -hall.container.getCGRect().bottom - 200);
		idle();
		assertNull(hall.channel);
		assertEquals(PlayState.IDLE, hall.getPlayState());
		assertEquals(2, MemoryChannelManager.getInstance().getChannels().size());
	}

	@Test
	public void captureSavesAPictureWithFlashUnlessTheCardIsFull() throws Exception {
		keep(dvr, 1);
		page = shownPage((RootActivity) StartApp.launch());
		waitPlaying(1);
		// The count is taken now so the wait can spot the new item, whatever the list held before.
		final int before = PictureManager.getInstance().getItems().size();
		// the picture comes a moment after the window plays, and a capture is saved once it is there
		// (a tap while the capture before is still saving is ignored, so each step taps until it lands)
		waitFor(() -> {
			if (PictureManager.getInstance().getItems().size() == before)
				tap(ToolbarItemType.CAPTURE_PIC);
			return PictureManager.getInstance().getItems().size() > before;
		});
		// the 300 ms flash has been shown and hidden again
		assertTrue(shadowOf(window(0).container.getFlashImageView()).getAnimations().get(0) instanceof FlashAnimation);
		PictureItem picture = PictureManager.getInstance().getItems().get(0);
		assertEquals(MediaType.PICTURE, picture.type);
		assertTrue(picture.itemKey.startsWith("DVR_1_"));
		assertTrue(new File(picture.path).exists() && new File(picture.thumbPath).exists());
		assertEquals(View.INVISIBLE, window(0).container.getFlashImageView().getVisibility());
		// each capture's shutter sound plays on a new player, the one before is released
		ArrayList<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every MediaPlayer created from here on is collected, one for each capture's shutter
		// sound.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		waitFor(() -> {
			tap(ToolbarItemType.CAPTURE_PIC);
			return players.size() == 1;
		});
		waitFor(() -> {
			tap(ToolbarItemType.CAPTURE_PIC);
			return players.size() == 2;
		});
		// The first player has been released by the time the second capture plays its sound.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

		// registerStats sets total, free and available blocks; dropping from 50000 to 1000 free
		// blocks leaves too little room for a capture.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 1000, 1000);
		tap(ToolbarItemType.CAPTURE_PIC);
		assertEquals("Not enough free space on the storage card.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recordPtzSoundTalkAndStopAll() throws Exception {
		keep(dvr, 1, 2);
		open();
		waitPlaying(2);
		PlayItem gate = window(0);
		// a recording starts once the window's picture is there
		waitFor(() -> {
			tap(ToolbarItemType.RECORD);
			return gate.recording;
		});
		assertEquals(View.VISIBLE, gate.container.findViewById(R.id.recordFrame).getVisibility());
		// The pause lets frames reach the file before the second tap stops the recording.
		Thread.sleep(200);
		tap(ToolbarItemType.RECORD);
		PictureItem video = PictureManager.getInstance().getItems().get(0);
		assertEquals(MediaType.VIDEO, video.type);
		DataInputStream in = new DataInputStream(new FileInputStream(video.path));
		byte[] magic = new byte[4];
		in.readFully(magic);
		assertEquals("PM4S", new String(magic));
		// At least 16 bytes must follow the magic, as much as the 8-byte header of the format
		// PicturesPageTest.recording writes plus one 8-byte frame.
		assertTrue(in.available() >= 8 + 8);
		in.close();

		// PTZ: the held button moves the camera at the bar's speed
		tap(ToolbarItemType.PTZ);
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.live_ptz_layout).getVisibility());
		assertEquals(View.VISIBLE, gate.container.getPTZPopFrame().getVisibility());
		// The PTZ buttons are found by tag; the command for button 23 is checked through the lines
		// logged under the tag read below, starting and stopping at speed 4.
		View left = controller.get().findViewById(R.id.live_ptz_buttons).findViewWithTag("23");
		long now = SystemClock.uptimeMillis();
		left.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		left.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		String log = ShadowLog.getLogsForTag("HCNetSDK").toString();
		assertTrue(log, log.contains("PTZ 23 start speed 4 on channel 1 of DS-7604HI0420150301CCWR501000001"));
		assertTrue(log.contains("PTZ 23 stop speed 4"));

		// sound is heard from one window at a time; one voice talk with the device at a time
		tap(ToolbarItemType.SOUND);
		tap(ToolbarItemType.VOICE_TALK);
		assertTrue(gate.soundOn && gate.talking);
		// Selecting window 1 and turning sound and talk on there takes both away from window 0.
		page.selectPlayItem(true, window(1));
		tap(ToolbarItemType.SOUND);
		tap(ToolbarItemType.VOICE_TALK);
		assertFalse(gate.soundOn || gate.talking);
		assertTrue(window(1).soundOn && window(1).talking);

		// stop all empties the windows and the store; then the toolbar does nothing on an idle window
		tap(ToolbarItemType.STOP_ALL);
		assertEquals(PlayState.IDLE, gate.getPlayState());
		assertTrue(MemoryChannelManager.getInstance().getChannels().isEmpty());
		// With every window idle, these taps must change nothing.
		tap(ToolbarItemType.RECORD);
		tap(ToolbarItemType.PTZ);
		assertFalse(window(1).recording);
		assertNull(page.ptzItem);
	}

	@Test
	public void anOfflineDeviceShowsItsErrorAndOnlySixteenWindowsPlay() throws Exception {
		LocalDeviceInfo offline = recorder("Old", 8009, "x");
		LocalDeviceInfo nvr = recorder("NVR", 8002, "12345");
		ArrayList<MemoryChannel> channels = new ArrayList<MemoryChannel>();
		channels.add(new MemoryChannel(0, offline.getId(), null, 1, 1, 0));
		// The NVR channels 33 to 48 go to windows 1 to 16; only 16 windows exist, so channel 48 in
		// window 16 never gets one, and with the offline device failing in window 0, 15 windows
		// play.
		for (int i = 1; i <= 16; i++)
			channels.add(new MemoryChannel(0, nvr.getId(), null, 32 + i, 0, i));
		MemoryChannelManager.getInstance().setChannels(channels);
		open();
		waitPlaying(15);
		PlayItem old = window(0);
		// The refresh image marks the failed window; its text then carries the error after a
		// colon.
		waitFor(() -> old.container.getRefreshImageView().getVisibility() == View.VISIBLE);
		assertEquals(PlayState.IDLE, old.getPlayState());
		assertTrue(old.container.getWindowInfoText().getText().toString().contains(": "));
		assertNotNull(window(15).channel);
		for (PlayItem item : page.getPlayItems())
			assertTrue(channelNo(item) < 48);
	}

	@Test
	public void screenOffStopsAndScreenOnPlaysAgain() throws Exception {
		keep(dvr, 1, 2);
		open();
		waitPlaying(2);
		// The screen broadcasts reach the page's receiver through the application.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertEquals(PlayState.IDLE, window(0).getPlayState());
		// The flag marks the windows to resume; turning the screen on plays them again, clears the
		// flags and shows a toast.
		assertTrue(window(0).flagged && window(1).flagged);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		waitPlaying(2);
		assertFalse(window(0).flagged || window(1).flagged);
		assertEquals("Refreshed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hidingThePageClosesPtzAndKeepsItsSpeed() throws Exception {
		keep(dvr, 1);
		open();
		waitPlaying(1);
		tap(ToolbarItemType.PTZ);
		// Value 6 is set on the PTZ option panel; switching to the second tab must then close the
		// panels and end PTZ while keeping that value.
		page.optionPanel.setValue(6);
		ViewGroup bar = controller.get().findViewById(R.id.tab_bar);
		bar.getChildAt(1).performClick();
		idle();
		assertFalse(page.menuPanel.isShown() || page.optionPanel.isShown());
		assertNull(page.ptzItem);
		assertEquals(6, page.settings.savedValue);
		// While the page is hidden, the first toolbar item is disabled; it is enabled again when
		// the first tab returns.
		assertFalse(page.panel.getTopToolbar().getChildAt(0).isEnabled());
		bar.getChildAt(0).performClick();
		idle();
		assertTrue(page.panel.getTopToolbar().getChildAt(0).isEnabled());
	}

	@Test
	public void aCloudDevicesRealPlayPlaysItsCamerasThroughTheCloudClient() throws Exception {
		CloudScreens.ownedDevice("cloud_6", "13800000136", "100000006");
		Activity cloud = CloudScreens.openCloudPage();
		CloudScreens.logIn(cloud, "cloud_6", "abc123");
		((ListView) cloud.findViewById(R.id.possible_result_points)).performItemClick(null, 0, 0);
		Activity deviceInfo = next(cloud, EZVIZDeviceInfoActivity.class);
		click(deviceInfo, R.id.blue);

		RootActivity root = next(deviceInfo, RootActivity.class);
		page = shownPage(root);
		waitPlaying(1);
		assertEquals(1, channelNo(window(0)));
		// A cloud camera plays with no local device attached.
		assertNull(window(0).device);
		// Polls until a capture from window 0's surface succeeds, that is, until the cloud stream
		// has delivered a picture.
		waitFor(() -> PlayManager.getInstance().capture(window(0).container.getSurfaceView()));

		// a recorder's channel in the next window opens the quality bar; the cloud camera's window closes it
		touch(MotionEvent.ACTION_DOWN, window(1), 0, 0);
		touch(MotionEvent.ACTION_UP, window(1), 0, 0);
		Intent picker = shadowOf(root).getNextStartedActivityForResult().intent;
		// Window 1 gets recorder channel 1, so there is a recorder window and a cloud window to
		// switch between.
		shadowOf(root).receiveResult(picker, 444, new Intent().putExtra("selected_channel", new MemoryChannel(0, dvr.getId(), null, 1, 1, 1)));
		waitPlaying(2);
		touch(MotionEvent.ACTION_DOWN, window(1), 0, 0);
		touch(MotionEvent.ACTION_UP, window(1), 0, 0);
		// The quality bar opens for the recorder's window and closes once the cloud camera's
		// window is selected.
		tap(ToolbarItemType.QUALITY);
		assertTrue(shown(root, R.id.live_quality_bar));
		touch(MotionEvent.ACTION_DOWN, window(0), 0, 0);
		touch(MotionEvent.ACTION_UP, window(0), 0, 0);
		idle();
		assertFalse(shown(root, R.id.live_quality_bar));
		EzvizAccountManager.getInstance().changeLoginState(true);
	}
}
