/*
 * Exercises the channel picker the live view starts, over local recorders in the device store and
 * the cloud devices of a logged-in account. Before each test the device store, favourite folders
 * and live view memory channels are emptied; after each, the main screen's live view is closed.
 * open launches the main screen, then builds the picker with a window index: -1 lets several
 * channels be picked, and a window index returns one channel at once. Rows are tapped by packed
 * group and child positions turned into flat list positions. State is then read from the picker's
 * groups and its result.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.common.type.GroupType;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.data.favorite.ChannelStore;
import com.elvoro.iVMS.database.DatabaseManager;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.FavoriteFolder;
import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.ui.control.channel.device.ChannelItem;
import com.elvoro.iVMS.ui.control.ezviz.CloudScreens;
import com.elvoro.iVMS.ui.control.liveview.LiveViewFragment;
import com.elvoro.iVMS.ui.control.main.MainController;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.jalvadex.enongzi.R;
import com.jalvadex.enongzi.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.elvoro.iVMS.ui.control.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channel picker as the live view opens it, over local recorders of stubs/recorders.properties. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
	/**
	 * Kept so tests can drive the picker's lifecycle: destroying it before a reopen, or passing it
	 * a configuration change.
	 */
	private ActivityController<ChannelListActivity> controller;
	private ChannelListActivity picker;
	/**
	 * Set by open and used by stopLiveView after each test; every test here calls open.
	 */
	private RootActivity main;

	@Before
	public void emptyStores() {
		clearDevices();
		for (FavoriteFolder folder : ChannelStore.getInstance().getFolders())
			ChannelStore.getInstance().deleteFolder(folder.name);
		MemoryChannelManager.getInstance().clearChannels();
	}

	/** The main screen's live view stops, giving its players back for later tests. */
	@After
	public void stopLiveView() {
		((LiveViewFragment) shownPage(main)).closeLiveView();
	}

	/** A saved recorder (the DVR on 127.0.0.1:8000) with the given number of analog channels. */
	private static LocalDeviceInfo addDevice(String name, int channels) {
		LocalDeviceInfo device = new LocalDeviceInfo(name, "admin", "Abc12345");
		device.address = "127.0.0.1";
		// Channel numbers run from 1 to channels, named as the device name plus the number, such
		// as "Shop3". Zero leaves the device with no channels.
		for (int no = 1; no <= channels; no++)
			device.addChannel(new Channel(0, name + no, 1, no, true));
		DeviceStore.getInstance().addDevice(device);
		return device;
	}

	/** The app's main screen, then the picker with the extra the live view gives (-1: several channels). */
	private void open(int windowIndex) throws Exception {
		main = (RootActivity) StartApp.launch();
		// -1 allows several channels; a window index makes the picker return after one pick, as
		// pickOneChannelForAWindow shows.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class)
				.putExtra("selected_window_index", windowIndex);
		controller = Robolectric.buildActivity(ChannelListActivity.class, intent).setup();
		picker = controller.get();
		// Lets the picker's list load before the test taps it.
		idle();
	}

	private ExpandableListView list() {
		return picker.findViewById(R.id.darkred);
	}

	private void tap(long packedPosition) {
		// getChildAt counts only views on screen, so the flat position is shifted by the first
		// visible one; tapping a group row expands or folds it.
		int position = list().getFlatListPosition(packedPosition);
		list().performItemClick(list().getChildAt(position - list().getFirstVisiblePosition()), position, 0);
		idle();
	}

	private View row(int group) {
		int position = list().getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		return list().getChildAt(position - list().getFirstVisiblePosition());
	}

	private String countText() {
		return ((TextView) picker.findViewById(R.id.lightskyblue)).getText().toString();
	}

	/** "+", then the folder name typed and OK. */
	private void nameFolder(String name) {
		// skyblue is the "+" button; the name goes into the gray field of the dialog it opens, and
		// OK is pressed.
		picker.findViewById(R.id.skyblue).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.gray)).setText(name);
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void pickChannelsUpToTheLimit() throws Exception {
		// the live view logs in to play them, which lists each recorder's own channels
		LocalDeviceInfo shop = recorder("Shop", 8000, "Abc12345");
		recorder("Yard", 8002, "12345");
		open(-1);
		// Expands Shop and ticks its children 0 and 2, so the start button counts 2.
		tap(ExpandableListView.getPackedPositionForGroup(0));
		tap(ExpandableListView.getPackedPositionForChild(0, 0));
		tap(ExpandableListView.getPackedPositionForChild(0, 2));
		assertEquals("Start Live View(2)", countText());
		// checking the whole of Yard (Shop folded to show its row): only 14 of its 70 fit
		tap(ExpandableListView.getPackedPositionForGroup(0));
		// aquamarine on Yard's row checks the whole device; with 2 already picked only 14 more fit
		// (2 + 14 = 16), and a toast says so.
		row(1).findViewById(R.id.aquamarine).performClick();
		idle();
		assertEquals("Start Live View(16)", countText());
		assertEquals("At most 16 channels can be selected.", ShadowToast.getTextOfLatestToast());
		// a 17th channel is refused
		tap(ExpandableListView.getPackedPositionForGroup(0));
		// Shop is expanded again and its child 1 tapped, but the count stays at 16.
		tap(ExpandableListView.getPackedPositionForChild(0, 1));
		assertEquals(16, picker.getSelectedCount());

		// The start button saves the choice both in memory and in the database; item 1 is Shop's
		// channel 3, given window serial 1.
		picker.findViewById(R.id.lightskyblue).performClick();
		assertEquals(222, shadowOf(picker).getResultCode());
		ArrayList<MemoryChannel> saved = MemoryChannelManager.getInstance().getChannels();
		assertEquals(16, saved.size());
		assertEquals(shop.getId(), saved.get(1).getChannelId());
		assertEquals(3, saved.get(1).getChannelNumber());
		assertEquals(1, saved.get(1).getWindowSerial());
		assertEquals(16, DatabaseManager.getInstance().listSelectedChannels().size());

		// opened again, the picker shows the saved choice
		open(-1);
		assertEquals(16, picker.getSelectedCount());
		// Reopened, group 0 child 2 (Shop's channel 3) is checked again.
		assertTrue(((ChannelGroup) picker.groups.get(0)).children.get(2).checked);
	}

	@Test
	public void pickOneChannelForAWindow() throws Exception {
		LocalDeviceInfo shop = addDevice("Shop", 3);
		open(2);
		// In single-window mode the group's chartreuse and the blueviolet view are hidden.
		assertEquals(View.GONE, row(0).findViewById(R.id.chartreuse).getVisibility());
		assertEquals(View.GONE, picker.findViewById(R.id.blueviolet).getVisibility());
		tap(ExpandableListView.getPackedPositionForGroup(0));
		// Child 1 is channel 2. It comes back under "selected_channel" in the result intent with
		// the window serial passed to open, and the picker finishes.
		tap(ExpandableListView.getPackedPositionForChild(0, 1));
		assertEquals(444, shadowOf(picker).getResultCode());
		MemoryChannel channel = (MemoryChannel) shadowOf(picker).getResultIntent().getSerializableExtra("selected_channel");
		assertEquals(shop.getId(), channel.getChannelId());
		assertEquals(2, channel.getChannelNumber());
		assertEquals(2, channel.getWindowSerial());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void favouriteFolders() throws Exception {
		addDevice("Shop", 3);
		open(-1);
		// "+" with nothing ticked is refused by a toast before any name dialog.
		picker.findViewById(R.id.skyblue).performClick();
		assertEquals("Please select at least one channel.", ShadowToast.getTextOfLatestToast());
		tap(ExpandableListView.getPackedPositionForGroup(0));
		tap(ExpandableListView.getPackedPositionForChild(0, 0));
		tap(ExpandableListView.getPackedPositionForChild(0, 2));
		// An empty name and a repeated name are refused with messages, so only one folder is
		// stored; the new folder is listed first.
		nameFolder("");
		assertEquals("Folder name cannot be empty.", latestMessage());
		nameFolder("Front");
		assertEquals("Front", ((ChannelGroup) picker.groups.get(0)).name);
		nameFolder("Front");
		assertEquals("This folder name already exists.", latestMessage());
		assertEquals(1, ChannelStore.getInstance().getFolders().size());

		// after a restart the folder comes back from the database
		controller.pause().stop().destroy();
		open(-1);
		ChannelGroup front = (ChannelGroup) picker.groups.get(0);
		assertEquals("Front", front.name);
		assertEquals("Shop3", ((ChannelItem) front.children.get(1)).extraInfo);

		// Long press on the folder and confirm delete it; group 0 is the Shop device again.
		row(0).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, ChannelStore.getInstance().getFolders().size());
		assertEquals("Shop", ((ChannelGroup) picker.groups.get(0)).name);
	}

	@Test
	public void pullToRefreshLogsInAndReloads() throws Exception {
		// Saved with no channels, so its group starts empty.
		addDevice("DVR", 0);
		open(-1);
		DeviceGroup dvr = (DeviceGroup) picker.groups.get(0);
		assertEquals(0, dvr.getChildCount());
		long t = SystemClock.uptimeMillis();
		// A downward drag from y 10 to y 300, 290 pixels, pulls the list to refresh.
		list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 10, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20, 300, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, 300, 0));
		// Polls up to 500 times at 10 ms, about 5 s, until the picker puts a new group object in
		// place of the old one.
		for (int i = 0; i < 500 && picker.groups.get(0) == dvr; i++) {
			idle();
			Thread.sleep(10);
		}
		dvr = (DeviceGroup) picker.groups.get(0);
		// The reload logged in and filled the group with the recorder's 7 channels, and marked it
		// online.
		assertEquals(7, dvr.getChildCount());
		assertTrue(dvr.online);
	}

	@Test
	public void landscapeIsFullScreenOverTheShade() throws Exception {
		addDevice("Shop", 1);
		open(0);
		// Landscape qualifiers are set, then the new configuration is passed to the controller as
		// a rotation would be.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
		// In landscape the window is full screen, the main controller's shade view shows and the
		// title bar hides.
		assertTrue((picker.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(View.VISIBLE, MainController.shadeView.getVisibility());
		assertEquals(View.GONE, picker.titleBar.getVisibility());
		// Back sets the result with no intent and hides the shade again.
		picker.onBackPressed();
		assertEquals(444, shadowOf(picker).getResultCode());
		assertNull(shadowOf(picker).getResultIntent());
		assertEquals(View.GONE, MainController.shadeView.getVisibility());
	}

	@Test
	public void aLoggedInAccountsCloudCamerasAreGroupedByDevice() throws Exception {
		DeviceInfo cloud = CloudScreens.ownedDevice("cloud_6", "13800000136", "100000006");
		open(2);
		DeviceGroup group = (DeviceGroup) picker.groups.get(0);
		// A cloud camera's group has type DEVICE_EZVIZ and is named by the third argument given to
		// ownedDevice.
		assertEquals(GroupType.DEVICE_EZVIZ, group.type);
		assertEquals("100000006", group.groupName);
		assertEquals(1, group.children.size());
		tap(ExpandableListView.getPackedPositionForGroup(0));
		tap(ExpandableListView.getPackedPositionForChild(0, 0));
		MemoryChannel channel = (MemoryChannel) shadowOf(picker).getResultIntent().getSerializableExtra("selected_channel");
		// The picked cloud channel carries the device id of the cloud device and type values of 1.
		assertEquals(1, channel.getChannelType());
		assertEquals(cloud.getDeviceId(), channel.getChannelId());
		assertEquals(1, channel.getDeviceType());
		EzvizAccountManager.getInstance().changeLoginState(true);
	}
}
