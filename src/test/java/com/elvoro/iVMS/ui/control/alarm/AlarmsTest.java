/*
 * Drives the alarms page through Robolectric against a recorder reached through the recorder SDK
 * and a push server started for each test. setUp starts the server and puts its address in the app
 * settings. It then empties the shared device store and alarm list, turns the recorder's own push
 * setting off and logs a device in; tearDown stops the server and blanks the setting. Each test
 * starts the app through startOnAlarmsPage. It then checks the list, dialogs, toasts,
 * notifications, the recorder's setting and the server's registrations. The alarm list, device
 * store and registration ID are singletons, so setUp has to reset them before a test reads them.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.app.receiver.CloudMessageReceiver;
import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.cloudmessage.CloudMessageBusiness;
import com.elvoro.iVMS.cloudmessage.CloudMessageParser;
import com.elvoro.iVMS.cloudmessage.PushRegistration;
import com.elvoro.iVMS.common.constant.IntentExtras;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.CloudMessage;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.entity.PlaybackMemoryChannel;
import com.elvoro.iVMS.ui.control.liveview.PlayState;
import com.elvoro.iVMS.ui.control.devices.LocalDeviceInfoActivity;
import com.elvoro.iVMS.ui.control.playback.PlaybackFragment;
import com.elvoro.iVMS.manager.channel.ChannelOrderManager;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.message.manager.CloudMessageManager;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.google.android.gcm.GCMRegistrar;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CLOUD_MSG_CFG;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.jalvadex.enongzi.MainActivity;
import com.jalvadex.enongzi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import push.PushServer;

import static com.elvoro.iVMS.ui.control.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarms page from the app's start, against recorder 1 of stubs/recorders.properties and the push server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
	/**
	 * Serial carried by every alarm built or pushed here; after the switch is turned on, the
	 * server is expected to list it under the app's registration ID.
	 */
	private static final String SERIAL = "DS-7604HI0420150301CCWR501000001";
	/**
	 * The switch's state is read as the drawable resource its current icon was created from,
	 * compared with these two ids.
	 */
	private static final int SWITCH_ON = R.drawable.setting_on;
	private static final int SWITCH_OFF = R.drawable.setting_off;
	/**
	 * Started in setUp and stopped in tearDown; its address goes into AppSettings so that the app
	 * registers with it.
	 */
	private PushServer server;
	private LocalDeviceInfo device;
	/**
	 * Set by startOnAlarmsPage; openPushSwitch, toBackground and broadcastAlarm use it, so a test
	 * calls startOnAlarmsPage before them.
	 */
	private RootActivity root;

	@Before
	public void setUp() throws Exception {
		server = PushServer.start();
		// The address has to be in the settings before the application's onCreate runs in
		// startOnAlarmsPage, since that start decides from the settings whether push is available.
		AppSettings.getInstance().setPushServer(server.getAddress());
		// the store and the list outlive a test (singletons): each test starts with recorder 1 alone, no alarm
		clearDevices();
		CloudMessageManager.getInstance().clearMessages();
		// With the recorder's push off, the switch starts at SWITCH_OFF, which the first test
		// asserts.
		setRecorderPush(false);
		device = new LocalDeviceInfo("Gate DVR", "admin", "Abc12345");
		device.address = "127.0.0.1";
		// The login is asserted because tests read the device's id and channels afterwards.
		assertTrue(LocalDeviceBusiness.getInstance().login(device));
	}

	@After
	public void tearDown() {
		server.stop();
		// the next start (a test of any class) runs without push
		AppSettings.getInstance().setPushServer("");
	}

	/** The recorder's own cloud message setting, read and set through the recorder SDK. */
	private static boolean setRecorderPush(Boolean on) {
		// Logs in anew on each call and reads the recorder itself, so the result does not depend
		// on the app's device object.
		HCNetSDK sdk = HCNetSDK.getInstance();
		int loginId = sdk.NET_DVR_Login_V30("127.0.0.1", 8000, "admin", "Abc12345", new NET_DVR_DEVICEINFO_V30());
		NET_DVR_CLOUD_MSG_CFG config = new NET_DVR_CLOUD_MSG_CFG();
		// On null, byEnable is set to 0, the set call is skipped and the get call overwrites the
		// field, so the call only reads. TRUE writes 1 and FALSE writes 0 before the read-back;
		// the result is whether the recorder reports 1.
		config.byEnable = (byte) (Boolean.TRUE.equals(on) ? 1 : 0);
		if (on != null)
			sdk.NET_DVR_SetDVRConfig(loginId, 6711, 0, config);
		sdk.NET_DVR_GetDVRConfig(loginId, 6710, 0, config);
		sdk.NET_DVR_Logout_V30(loginId);
		return config.byEnable == 1;
	}

	/** The app's start (push is available when the settings give a push server), then the alarms page by its tab. */
	private ListView startOnAlarmsPage() throws Exception {
		// Reruns the start sequence on the existing application object, so it picks up whatever
		// push server the settings hold at this moment.
		CustomApplication.getInstance().onCreate();
		// With push enabled the registration ID arrives asynchronously; waiting until it is
		// non-empty lets tests read it as soon as the page is open.
		if (CustomApplication.getInstance().getStartupFlags().enabled)
			waitFor(() -> !PushRegistration.getRegisterId().isEmpty());
		// setup() takes the activity through create, start and resume before the Alarms tab is
		// chosen.
		root = openPage(Robolectric.buildActivity(RootActivity.class).setup().get(), "Alarms");
		return root.findViewById(R.id.oldlace);
	}

	/** The settings button, then the push switch of the device's row. */
	private ImageView openPushSwitch() throws Exception {
		AlarmSettingActivity settings = open(root, R.id.linen, AlarmSettingActivity.class);
		ListView list = settings.findViewById(R.id.burlywood);
		// Row 0 is built straight from the adapter; after setUp the store holds only the logged-in
		// device, so that device's switch is the one returned.
		return list.getAdapter().getView(0, null, list).findViewById(R.id.palevioletred);
	}

	/** Taps the switch and waits for its task; returns the switch's icon. */
	private static int toggle(ImageView pushSwitch) throws Exception {
		pushSwitch.performClick();
		// The progress dialog is taken right after the click, so the wait is on the dialog this
		// tap opened.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		// The icon is read after the task ends, so it shows the outcome, including a switch that
		// was rolled back.
		return shadowOf(pushSwitch.getDrawable()).getCreatedFromResId();
	}

	private static CloudMessage message(int type, int channelNo, long time) {
		// Channel 1 gets the name "Gate" and any other channel "Yard". The time goes in through
		// setLocalTime and is read back through getTime, as listKeepsTheNewest1000 checks.
		CloudMessage message = new CloudMessage();
		message.setAlarmType(type);
		message.setDeviceSerial(SERIAL);
		message.setDeviceName("Gate DVR");
		message.setChannelNo(channelNo);
		message.setChannelName(channelNo == 1 ? "Gate" : "Yard");
		message.setLocalTime(time);
		return message;
	}

	/** The app's process to the background; its own task stays listed, as newer platforms list only the caller's. */
	private void toBackground() {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.pid = android.os.Process.myPid();
		// A cached importance for this process's own pid makes the app see itself as not in the
		// foreground.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) root.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
	}

	private void broadcastAlarm(String type, String data) {
		// The receiver class name is the action and the intent is limited to this package; idle
		// afterwards lets the receiver's work finish before the caller checks the list.
		root.sendBroadcast(new Intent(CloudMessageReceiver.class.getName()).setPackage(root.getPackageName())
				.putExtra(IntentExtras.EXTRA_TYPE, type).putExtra(IntentExtras.EXTRA_DATA, data));
		idle();
	}

	@Test
	public void pushSwitchTurnsTheRecorderAndTheRegistrationOnAndOff() throws Exception {
		startOnAlarmsPage();
		ImageView pushSwitch = openPushSwitch();
		// Off at first, because setUp turned the recorder's push off.
		assertEquals(SWITCH_OFF, shadowOf(pushSwitch.getDrawable()).getCreatedFromResId());
		// Kept so that the server can be asked which serials it holds under this ID.
		String registerId = PushRegistration.getRegisterId();

		// One tap changes the icon, the device's cloudMessageState (1 on, 0 off), the recorder's
		// own setting and the serials registered with the server; the lines below check each.
		assertEquals(SWITCH_ON, toggle(pushSwitch));
		assertEquals(1, device.cloudMessageState);
		assertTrue(setRecorderPush(null));
		assertEquals(Collections.singleton(SERIAL), server.getSerials(registerId));

		assertEquals(SWITCH_OFF, toggle(pushSwitch));
		assertEquals(0, device.cloudMessageState);
		assertFalse(setRecorderPush(null));
		assertTrue(server.getSerials(registerId).isEmpty());
	}

	@Test
	public void aFailingStepRollsTheOthersBackAndShowsItsMessage() throws Exception {
		startOnAlarmsPage();
		ImageView pushSwitch = openPushSwitch();
		String registerId = PushRegistration.getRegisterId();
		// the recorder is switched first, then the registration fails: the recorder is switched back
		AppSettings.getInstance().setPushServer("http://127.0.0.1:1");
		// The icon is still off and the recorder reads off once the progress dialog closes, so the
		// rollback has finished by then.
		assertEquals(SWITCH_OFF, toggle(pushSwitch));
		assertEquals("Cannot reach the push server.", ShadowToast.getTextOfLatestToast());
		assertFalse(setRecorderPush(null));
		assertEquals(0, device.cloudMessageState);

		// With an empty ID the task stops with its own message before any step takes effect.
		PushRegistration.setRegisterId("");
		assertEquals(SWITCH_OFF, toggle(pushSwitch));
		assertEquals("No push registration ID. Please try again later.", ShadowToast.getTextOfLatestToast());

		ConnectivityManager connectivity = (ConnectivityManager) root.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the real network can be restored below; a null active network makes the app see
		// no connection.
		android.net.NetworkInfo connected = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(SWITCH_OFF, toggle(pushSwitch));
		assertEquals("No network connection.", ShadowToast.getTextOfLatestToast());

		// switching off: the recorder is switched off, then unregistering fails: all stays on
		PushRegistration.setRegisterId(registerId);
		shadowOf(connectivity).setActiveNetworkInfo(connected);
		AppSettings.getInstance().setPushServer(server.getAddress());
		// Turned on with everything working, then the server address is broken, so the off path
		// fails from an on state and everything has to stay on.
		assertEquals(SWITCH_ON, toggle(pushSwitch));
		AppSettings.getInstance().setPushServer("http://127.0.0.1:1");
		assertEquals(SWITCH_ON, toggle(pushSwitch));
		assertEquals("Cannot reach the push server.", ShadowToast.getTextOfLatestToast());
		assertTrue(setRecorderPush(null));
		assertEquals(1, device.cloudMessageState);
	}

	@Test
	public void withoutPushServiceTheSettingsButtonIsOff() throws Exception {
		// Blanked before the start, so the app starts without push even though setUp started a
		// server.
		AppSettings.getInstance().setPushServer("");
		startOnAlarmsPage();
		assertFalse(root.findViewById(R.id.linen).isEnabled());
		assertEquals("Alarm notification service is unavailable.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushedAlarmJoinsTheListInTheForegroundElseANotification() throws Exception {
		// The default zone is shared by the whole JVM, so it is restored in finally for the tests
		// that follow.
		TimeZone zone = TimeZone.getDefault();
		// a zone in summer time on the alarms' day
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			ListView list = startOnAlarmsPage();
			// Push is turned on for the device directly, without the switch or its dialog.
			assertTrue(CloudMessageBusiness.getInstance().openDeviceCloudMessage(device));
			ActivityManager activities = (ActivityManager) root.getSystemService(Context.ACTIVITY_SERVICE);
			// A task whose top activity is RootActivity makes the app count as in the foreground,
			// so the alarm joins the list and no notification is posted.
			ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
			top.topActivity = new ComponentName(root, RootActivity.class);
			shadowOf(activities).setTasks(Collections.singletonList(top));

			// sendAlarm returns 1 here, with push on, and 0 in the next test, where push is off.
			assertEquals(1, server.sendAlarm(SERIAL, "VMD", "2014-04-30T17:29:50+00:00", 2, "1"));
			idle();
			assertEquals(1, list.getCount());
			CloudMessage alarm = (CloudMessage) list.getItemAtPosition(0);
			// The offset is +00:00 and the comparison is in whole seconds, since getTime is in
			// milliseconds; with Berlin summer time as the default zone, a time read in the local
			// zone would be two hours off.
			assertEquals(Instant.parse("2014-04-30T17:29:50Z").getEpochSecond(), alarm.getTime() / 1000);
			TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.beige);
			// The title joins the device name, the channel's name and a label for the type: "VMD"
			// shows as "[Motion Detection]".
			assertEquals("Gate DVR-" + device.getChannel(2).name + "[Motion Detection]", title.getText().toString());
			assertEquals(0xFFCA2C32, title.getCurrentTextColor());
			NotificationManager notifications = (NotificationManager) root.getSystemService(Context.NOTIFICATION_SERVICE);
			assertEquals(0, shadowOf(notifications).size());

			toBackground();
			// At offset -05:30, 18:00 is 23:30 UTC, the value checked below for row 0.
			assertEquals(1, server.sendAlarm(SERIAL, "io", "2014-04-30T18:00:00-05:30", 1, "1"));
			idle();
			// In the background the alarm posts a notification that opens MainActivity, and it
			// still joins the list.
			Notification notification = shadowOf(notifications).getAllNotifications().get(0);
			assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
			assertEquals(2, list.getCount());
			// Row 0 is the newer alarm, so the list runs newest first.
			assertEquals(Instant.parse("2014-04-30T23:30:00Z").getEpochSecond(), ((CloudMessage) list.getItemAtPosition(0)).getTime() / 1000);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void alarmsOfDevicesWithPushOffOrOfUnknownTypesAreDropped() throws Exception {
		ListView list = startOnAlarmsPage();
		toBackground();
		// With the device's push off the server delivers to nobody, so the same alarm is also
		// broadcast straight to the receiver to check that the app drops it on its own.
		assertEquals(0, server.sendAlarm(SERIAL, "vmd", "2014-04-30T17:29:50Z", 1, "1"));
		// EXTRA_DATA is the serial, the time, the channel number and one more field, joined by
		// commas.
		broadcastAlarm("vmd", SERIAL + ",2014-04-30T17:29:50Z,1,1");
		assertEquals(0, list.getCount());

		assertTrue(CloudMessageBusiness.getInstance().openDeviceCloudMessage(device));
		// Push is on now, yet an alarm of the unknown type "smoke" still leaves the list empty.
		broadcastAlarm("smoke", SERIAL + ",2014-04-30T17:29:50Z,1,1");
		assertEquals(0, list.getCount());
		// an alarm of an IP channel (numbered from 33) is kept, with the channel's name
		broadcastAlarm("videoloss", SERIAL + ",2014-04-30T17:29:50Z,33,1");
		assertEquals("IPCamera 01", ((CloudMessage) list.getItemAtPosition(0)).getChannelName());
	}

	@Test
	public void registrationErrorsShowTheirToast() throws Exception {
		startOnAlarmsPage();
		// Registering through the library ends in an error that the app shows as a toast with the
		// raw code.
		GCMRegistrar.register(root);
		idle();
		assertEquals("INVALID_SENDER", ShadowToast.getTextOfLatestToast());
		// A known error code is shown through its string resource instead.
		root.sendBroadcast(CloudMessageParser.createErrorIntent("account_missing").setPackage(root.getPackageName()));
		idle();
		assertEquals(root.getString(R.string.user_account_missing), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listShowsAlarmsMarksReadDeletesAndClears() throws Exception {
		// One alarm is stored before the page opens and one after, so both the first load and the
		// refresh on a new message are covered.
		CloudMessageManager.getInstance().addMessage(message(0, 1, 1000000L));
		ListView list = startOnAlarmsPage();
		CloudMessageManager.getInstance().addMessage(message(1, 1, 2000000L));
		idle();
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Row 0 is the newer alarm, type 1 at 2000000; its title shows "A1", not the "Gate" the
		// message was built with.
		assertEquals("Gate DVR-A1[Alarm Input]", ((TextView) row.findViewById(R.id.beige)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.azure).getVisibility());

		list.performItemClick(row, 0, 0);
		// The colour is read from a row view newly built from the adapter after the tap, which
		// marked the alarm read.
		TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.beige);
		assertEquals(0xFF404040, title.getCurrentTextColor());

		// Long press and confirm delete row 0, the type-1 alarm, so the one left has type 0.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, list.getCount());
		assertEquals(0, ((CloudMessage) list.getItemAtPosition(0)).getType());

		// The red button clears the whole list after confirmation; then lightgoldenrodyellow shows
		// and red itself is hidden.
		root.findViewById(R.id.red).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, list.getCount());
		assertEquals(View.VISIBLE, root.findViewById(R.id.lightgoldenrodyellow).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.red).getVisibility());
	}

	@Test
	public void newNamesOfTheDeviceAndItsChannelsReachItsAlarmsAndDeletingItDropsThem() throws Exception {
		// channel 1 was "Front" when its alarm came; the recorder gives "Gate" at the next login
		device.getChannel(1).name = "Front";
		CloudMessage front = message(0, 1, 1000000L);
		front.setChannelName("Front");
		CloudMessageManager.getInstance().addMessage(front);
		// Two alarms, on channels 1 and 2, are stored before the start.
		CloudMessageManager.getInstance().addMessage(message(1, 2, 2000000L));
		ListView list = startOnAlarmsPage();
		ListView devices = openPage(root, "Devices").findViewById(R.id.device_list);
		devices.performItemClick(devices.getChildAt(0), 0, 0);
		LocalDeviceInfoActivity info = next(root, LocalDeviceInfoActivity.class);
		// The first press of the right button makes the name editable and the second saves it; the
		// wait ends when the name field is disabled again.
		info.rightButton.performClick();
		type(info, R.id.name_edit, "Harbour Gate");
		info.rightButton.performClick();
		waitFor(() -> !info.findViewById(R.id.name_edit).isEnabled());
		openPage(root, "Alarms");
		// Newest first, row 0 is the channel 2 alarm. Both rows now carry the new device name, and
		// channel 1 shows the recorder's name instead of "Front".
		assertEquals("Harbour Gate-A2[Alarm Input]", ((TextView) list.getChildAt(0).findViewById(R.id.beige)).getText().toString());
		assertEquals("Harbour Gate-Gate[Motion Detection]", ((TextView) list.getChildAt(1).findViewById(R.id.beige)).getText().toString());

		openPage(root, "Devices");
		// The long click gets a null view; after confirmation the wait is on the device list
		// emptying, and then the alarms of the deleted device are gone.
		devices.getOnItemLongClickListener().onItemLongClick(devices, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> devices.getAdapter().getCount() == 0);
		openPage(root, "Alarms");
		assertEquals(0, list.getCount());
	}

	@Test
	public void aClosedMainScreensListIsNoLongerRefreshed() throws Exception {
		ActivityController<RootActivity> first = Robolectric.buildActivity(RootActivity.class).setup();
		ListView closed = openPage(first.get(), "Alarms").findViewById(R.id.oldlace);
		// The first main screen is destroyed while its list still holds its adapter; that adapter
		// must not receive the alarm added later.
		first.pause().stop().destroy();
		ListView list = startOnAlarmsPage();
		CloudMessageManager.getInstance().addMessage(message(0, 1, 1000000L));
		idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(0, closed.getAdapter().getCount());
	}

	@Test
	public void listKeepsTheNewest1000() {
		// Adds 1001 alarms with times 0, 1000, …, 1000000 ms; the oldest (0) is dropped, leaving
		// 1000000 first and 1000 last.
		for (int i = 0; i <= 1000; i++)
			CloudMessageManager.getInstance().addMessage(message(0, 1, i * 1000L));
		LinkedList messages = CloudMessageManager.getInstance().getMessages();
		assertEquals(1000, messages.size());
		assertEquals(1000000L, ((CloudMessage) messages.getFirst()).getTime());
		assertEquals(1000L, ((CloudMessage) messages.getLast()).getTime());
	}

	@Test
	public void actionsHandTheChannelToLiveViewAndPlayback() throws Exception {
		// an alarm inside channel 2's recording of 08:10-08:20 on 1 Dec 2026
		long time = new java.util.GregorianCalendar(2026, 11, 1, 8, 12).getTimeInMillis();
		CloudMessageManager.getInstance().addMessage(message(0, 2, time));
		ListView list = startOnAlarmsPage();
		// The azure button of the row marks the alarm read and opens the action dialog.
		list.getAdapter().getView(0, null, list).findViewById(R.id.azure).performClick();
		assertTrue(((CloudMessage) list.getItemAtPosition(0)).isRead());
		// salmon in that dialog hands the channel to live view, whose memory channels then hold
		// just this channel of the device.
		ShadowDialog.getLatestDialog().findViewById(R.id.salmon).performClick();
		List<MemoryChannel> live = MemoryChannelManager.getInstance().getChannels();
		assertEquals(1, live.size());
		assertEquals(device.getId(), live.get(0).getChannelId());
		assertEquals(2, live.get(0).getChannelNumber());
		assertEquals(1, live.get(0).getDeviceType());

		list.getAdapter().getView(0, null, list).findViewById(R.id.azure).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ghostwhite).performClick();
		// The playback range runs from 30 s before the alarm to 2 min after, so 08:12 gives
		// 08:11:30 to 08:14.
		PlaybackMemoryChannel playback = ChannelOrderManager.getInstance().getChannels().get(0);
		assertEquals(device.getId(), playback.getChannelId());
		assertEquals(2, playback.getChannelNumber());
		assertEquals(time - 30000L, playback.getStartTime());
		assertEquals(time + 120000L, playback.getEndTime());
		// the playback page it switched to searches that channel and plays it back
		idle();
		PlaybackFragment page = shownPage(root);
		// Waits for the first play item to play, then stops all players so none keeps running into
		// the next test.
		waitFor(() -> page.getPlaybackController().getPlayItems().get(0).getPlayState() == PlayState.PLAYING);
		assertEquals(2, page.getPlaybackController().getPlayItems().get(0).channel.channelNo);
		page.getPlaybackController().stopAll(true);
	}

	@Test
	public void startRegistersAndReopensTheDevicesWhosePushWasOn() throws Exception {
		// An empty ID makes the start register anew.
		PushRegistration.setRegisterId("");
		startOnAlarmsPage();
		String registerId = PushRegistration.getRegisterId();
		// The stored device has push marked on while the recorder's own setting is still off from
		// setUp.
		device.cloudMessageState = 1;
		DeviceStore.getInstance().updateDevice(device, false);

		CustomApplication.getInstance().onCreate();
		// The second start must register and turn the recorder's push back on; the wait ends once
		// the recorder reads on and the server lists the serial under the ID from the first start.
		waitFor(() -> setRecorderPush(null) && server.getSerials(registerId).contains(SERIAL));
	}
}
