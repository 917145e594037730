/*
 * Drives the main screen's devices page and the device screen under Robolectric, then checks what
 * ends up in DeviceStore, DatabaseManager and the list rows. Each test starts with an empty store
 * from emptyStore. It opens RootActivity on the devices page and reaches LocalDeviceInfoActivity
 * through the more menu or a list row. openDevicesPage sets the shared rootController and root, so
 * it must run before openAddScreen or backToDevicesPage. Saves go through pickType, the typed
 * fields and save, whose wait on the screen's mode is what later asserts rely on. Activation tests
 * build ActivateDeviceActivity from the started intent and pass its result back by hand.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.iVMS.cache.model.LocalDeviceRecord;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.database.DatabaseManager;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.jalvadex.enongzi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static com.elvoro.iVMS.ui.control.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The local devices page and the device screens, against the recorders of stubs/recorders.properties. */
@RunWith(RobolectricTestRunner.class)
public class LocalDevicesTest {
	/**
	 * Set by openDevicesPage and reused by backToDevicesPage to replay the main screen's
	 * lifecycle.
	 */
	private ActivityController<RootActivity> rootController;
	/**
	 * The running main screen; openAddScreen and the row tests look up their views in it.
	 */
	private RootActivity root;

	@Before
	public void emptyStore() {
		// Runs before every test so counts such as getDeviceCount() == 2 or a single list row
		// start from zero.
		clearDevices();
	}

	/** The main screen with the devices page shown by a tap on its tab. */
	private ListView openDevicesPage() {
		// setup() takes the activity through create, start and resume, so the page's views exist
		// before openPage switches tabs.
		rootController = Robolectric.buildActivity(RootActivity.class).setup();
		root = openPage(rootController.get(), "Devices");
		return root.findViewById(R.id.device_list);
	}

	/** Back from a device screen: the main screen starts again and its page reloads the list. */
	private void backToDevicesPage() {
		// Replays the lifecycle a return from a child screen produces; per the helper's comment,
		// the restart is what makes the page reload its list.
		rootController.pause().stop().restart().start().resume();
		// Lets queued main-looper work, such as the reload, run before the caller reads the list.
		idle();
	}

	/** "more" menu, then its entry "Add Device": the device screen in add mode. */
	private LocalDeviceInfoActivity openAddScreen() {
		root.findViewById(R.id.more).performClick();
		ListView menu = root.findViewById(R.id.list_view);
		// Position 0 of the popup list is the add entry; the scan test uses position 1 for
		// scanning.
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		// Robolectric does not launch started activities itself, so next builds the one root asked
		// for.
		return next(root, LocalDeviceInfoActivity.class);
	}

	/** Picks the connection type in the popup (0 HiDDNS, 1 IP/Domain, 2 IP Server). */
	private static void pickType(LocalDeviceInfoActivity info, int type) {
		// The popup must be opened first, since the type rows are tapped inside it.
		info.protocolLayout.performClick();
		(type == 0 ? info.hiddnsRow : type == 1 ? info.ipDomainRow : info.ipServerRow).performClick();
		// Flushes the looper so the form shows the fields of the chosen type before anything is
		// typed.
		idle();
	}

	/** Fills an IP/Domain device and taps save; returns when the save has run. */
	private static void saveIpDevice(LocalDeviceInfoActivity info, String address, String port, String user, String password) throws Exception {
		// Type 1 is needed because the field ids typed below are those the IP/Domain form takes
		// here.
		pickType(info, 1);
		// Going by the parameters, the address goes into user_edit, the user into ip_edit and the
		// password into ip_domain_service.
		type(info, R.id.user_edit, address);
		type(info, R.id.port_edit, port);
		type(info, R.id.ip_edit, user);
		type(info, R.id.ip_domain_service, password);
		save(info);
	}

	private static void save(final LocalDeviceInfoActivity info) throws Exception {
		// The right button both saves and, in the view state, switches to editing; which one
		// happens depends on the screen's state.
		info.rightButton.performClick();
		// Save only returns after mode is back to 0, the state in which the title reads "Device
		// Info" (see the asserts after saving). Without this wait, reads of the store could run
		// before the login has finished.
		waitFor(() -> info.mode == 0);
	}

	private static String rowText(ListView list, int position, int id) {
		// Builds a fresh row from the adapter rather than reading a child view, so it works even
		// if the list has not been laid out.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void savedDevicesAreListedFromTheDatabaseAtStart() throws Exception {
		LocalDeviceInfo device = new LocalDeviceInfo("Shop", "admin", "Abc12345");
		device.address = "127.0.0.1";
		device.addChannel(new Channel(0, "Door", 1, 1, true));
		device.addChannel(new Channel(0, "Till", 1, 2, true));
		DeviceStore.getInstance().addDevice(device);
		// a new start of the app: the store is built again from the database
		Field instance = DeviceStore.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);

		ListView list = openDevicesPage();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Shop", rowText(list, 0, R.id.device_item_name));
		// No port is set on the device, so the expected 8000 is the port LocalDeviceInfo starts
		// with. Channels:2 counts the two addChannel calls.
		assertEquals("IP/Domain: 127.0.0.1:8000, Channels:2", rowText(list, 0, R.id.device_item_detail));
		View row = list.getAdapter().getView(0, null, list);
		// The device was stored but never logged in here, hence the offline multi-channel icon.
		assertEquals(R.drawable.device_multi_offline, shadowOf(((android.widget.ImageView) row.findViewById(R.id.device_item_icon)).getDrawable()).getCreatedFromResId());
		assertEquals("Door", DeviceStore.getInstance().getDevices().get(0).getChannels().get(0).name);
	}

	@Test
	public void deviceAddedByHandLogsInReadsItsChannelsAndIsListed() throws Exception {
		openDevicesPage();
		LocalDeviceInfoActivity info = openAddScreen();
		assertEquals("Add Device", info.titleText.getText().toString());
		// The add screen proposes a name before anything is typed; storedDevice looks the device
		// up by it below.
		assertEquals("Demo 01", text(info, R.id.name_edit));
		saveIpDevice(info, "127.0.0.1", "8000", "admin", "Abc12345");

		final LocalDeviceInfo device = storedDevice("Demo 01");
		assertNotNull(device);
		assertTrue(device.isOnline());
		assertEquals("DS-7604HI0420150301CCWR501000001", device.getSerialNo());
		// 4 analog (1..4), 2 IP (33, 34), the zero channel
		assertEquals(7, device.getChannels().size());
		// Index 5 is the second IP channel of the list that the comment above describes.
		assertEquals(34, device.getChannels().get(5).channelNo);
		assertEquals(3, device.getChannels().get(6).type);
		// Channel names arrive after the save has returned, so an immediate assert on the name
		// could fail.
		waitFor(() -> "Gate".equals(device.getChannels().get(0).name));
		assertEquals("Device Info", info.titleText.getText().toString());
		// All seven channels are written to the database under the device's id, not only kept in
		// memory.
		assertEquals(7, DatabaseManager.getInstance().listChannels(device.getId()).size());

		// The left button leaves the device screen; backToDevicesPage then replays the main
		// screen's return.
		info.leftButton.performClick();
		backToDevicesPage();
		ListView list = root.findViewById(R.id.device_list);
		assertEquals("Demo 01", rowText(list, 0, R.id.device_item_name));
		assertEquals("IP/Domain: 127.0.0.1:8000, Channels:7", rowText(list, 0, R.id.device_item_detail));
	}

	@Test
	public void devicesBehindAResolveServerAreFoundByNameOrBySerial() throws Exception {
		openDevicesPage();
		// HiDDNS: the marker is the recorder's name on the server; IP Server: its serial
		String[][] entries = { { "0", "frontgate", "8000" }, { "2", "DS-9632NI0120150301CCWR503000003", "8002" } };
		// Each entry is type index, marker, and the port the device is expected to end up on.
		for (String[] entry : entries) {
			LocalDeviceInfoActivity info = openAddScreen();
			// Only the server address, marker, user and password are typed; the port is never
			// entered.
			pickType(info, Integer.parseInt(entry[0]));
			type(info, R.id.psw_edit, "127.0.0.1");
			type(info, R.id.code_edit, entry[1]);
			type(info, R.id.ip_edit, "admin");
			// The recorder on 8000 takes Abc12345 and the one on 8002 takes 12345, as in the other
			// tests.
			type(info, R.id.ip_domain_service, entry[2].equals("8000") ? "Abc12345" : "12345");
			save(info);
			// The static currentDevice holds the device the screen just saved, which the
			// name-based storedDevice could not tell apart here.
			LocalDeviceInfo device = LocalDeviceInfoActivity.currentDevice;
			assertTrue(device.isOnline());
			// Port and registerMode come from the resolve and the chosen type, since neither was
			// typed.
			assertEquals(Integer.parseInt(entry[2]), device.port);
			assertEquals(Integer.parseInt(entry[0]), device.registerMode);
		}
		// Both loop passes stored a device; the store is not cleared between them.
		assertEquals(2, DeviceStore.getInstance().getDeviceCount());
	}

	@Test
	public void factoryPasswordIsWarnedAndLargeRecorderChannelsAreReadInBlocks() throws Exception {
		openDevicesPage();
		// The recorder on 8002 logs in with 12345, which the screen reports as a factory password.
		saveIpDevice(openAddScreen(), "127.0.0.1", "8002", "admin", "12345");
		assertEquals("The device uses the default password. Please change it.", latestMessage());
		LocalDeviceInfo device = storedDevice("Demo 01");
		// Channel numbers run from 33 to 102, so 102 - 33 + 1 = 70 entries, all of which must be
		// read.
		assertEquals(70, device.getChannels().size());
		assertEquals(33, device.getChannels().get(0).channelNo);
		assertEquals(102, device.getChannels().get(69).channelNo);
	}

	@Test
	public void formAndLoginErrorsShowTheirMessagesAndStoreNothing() throws Exception {
		openDevicesPage();
		LocalDeviceInfoActivity info = openAddScreen();
		pickType(info, 1);
		// An empty address is rejected before any login, so no wait is needed for the message.
		type(info, R.id.user_edit, "");
		type(info, R.id.ip_edit, "admin");
		info.rightButton.performClick();
		assertEquals("Device address cannot be empty.", latestMessage());
		type(info, R.id.user_edit, "127.0.0.1");
		// With the address filled, the empty port is the next check to fail.
		type(info, R.id.port_edit, "");
		info.rightButton.performClick();
		assertEquals("Invalid port.", latestMessage());

		type(info, R.id.port_edit, "8000");
		type(info, R.id.ip_domain_service, "wrong");
		// A wrong password reaches the recorder, so save must wait for the answer.
		save(info);
		assertEquals("User name or password is wrong.", latestMessage());

		// After the failed save, mode is 0 again, and this tap switches the form back to editing
		// before the port is changed.
		info.rightButton.performClick();
		// Port 9999 has no recorder, which gives the connection error rather than the login error.
		type(info, R.id.port_edit, "9999");
		save(info);
		assertEquals("Failed to connect to the device.", latestMessage());
		// None of the four failures left a device behind.
		assertTrue(DeviceStore.getInstance().isEmpty());
	}

	@Test
	public void openedDeviceIsEditedSavedAndStartsLiveView() throws Exception {
		openDevicesPage();
		saveIpDevice(openAddScreen(), "127.0.0.1", "8000", "admin", "Abc12345");
		backToDevicesPage();

		ListView list = root.findViewById(R.id.device_list);
		list.performItemClick(list.getChildAt(0), 0, 0);
		LocalDeviceInfoActivity info = next(root, LocalDeviceInfoActivity.class);
		assertEquals("Device Info", info.titleText.getText().toString());
		// The fields are read-only until the right button switches to edit mode.
		assertFalse(info.findViewById(R.id.name_edit).isEnabled());
		info.rightButton.performClick();
		assertEquals("Edit Device", info.titleText.getText().toString());
		assertTrue(info.findViewById(R.id.name_edit).isEnabled());
		type(info, R.id.name_edit, "Warehouse");
		save(info);

		LocalDeviceInfo device = storedDevice("Warehouse");
		assertNotNull(device);
		// The rename reaches the database row, not only the in-memory store.
		assertEquals("Warehouse", ((LocalDeviceRecord) DatabaseManager.getInstance().listLocalDevices().get(0)).getName());
		assertEquals("Start Live View", text(info, R.id.action_button));
		info.findViewById(R.id.action_button).performClick();
		Intent play = started(info, RootActivity.class);
		// The extra tells RootActivity to start playback of this device's channels.
		assertEquals("deviceinfo_start_realplay", play.getStringExtra("start_play_type"));
		ArrayList<MemoryChannel> channels = MemoryChannelManager.getInstance().getChannels();
		assertEquals(7, channels.size());
		// Each memory channel carries the id of the device it came from.
		assertEquals(device.getId(), channels.get(0).getChannelId());
		// Index 4 is 33 because the four analog channels 1..4 come first.
		assertEquals(33, channels.get(4).getChannelNumber());
	}

	@Test
	public void longPressDeletesOnlineDeviceThroughTheRecorderAndOfflineOneFromTheStore() throws Exception {
		// Password x is never used to log in; this device stays offline, which is what the offline
		// branch of deletion needs.
		LocalDeviceInfo offline = new LocalDeviceInfo("Old", "admin", "x");
		offline.address = "127.0.0.1";
		DeviceStore.getInstance().addDevice(offline);
		ListView list = openDevicesPage();
		saveIpDevice(openAddScreen(), "127.0.0.1", "8000", "admin", "Abc12345");
		backToDevicesPage();
		assertEquals(2, list.getAdapter().getCount());

		for (String name : new String[] { "Demo 01", "Old" }) {
			// The order of the two rows is not fixed by the test, so the position is found by
			// name.
			int position = rowText(list, 0, R.id.device_item_name).equals(name) ? 0 : 1;
			// The listener is called directly with a null view, so the page must handle the
			// position alone.
			list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Delete?", shadowOf(confirm).getMessage().toString());
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			final ListView shown = list;
			// After the first deletion one row is left, after the second none.
			final int left = name.equals("Demo 01") ? 1 : 0;
			// Deleting the online device goes through the recorder, so the list shrinks only
			// later.
			waitFor(() -> shown.getAdapter().getCount() == left);
		}
		assertTrue(DeviceStore.getInstance().isEmpty());
		assertEquals(0, DatabaseManager.getInstance().listLocalDevices().size());
	}

	@Test
	public void newDeviceAnswering250IsActivatedWithAStrongConfirmedPassword() throws Exception {
		openDevicesPage();
		final LocalDeviceInfoActivity info = openAddScreen();
		// The recorder on 8001 answers as not activated; the empty password is what such a device
		// is added with.
		saveIpDevice(info, "127.0.0.1", "8001", "admin", "");
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The device is not activated. Activate it now?", shadowOf(prompt).getMessage().toString());
		assertEquals("Activate", text(info, R.id.action_button));
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The device screen started activation for a result; the intent is taken from the shadow
		// and launched by hand.
		Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
		final ActivateDeviceActivity activate = Robolectric.buildActivity(ActivateDeviceActivity.class, started).setup().get();

		// A weak password shows the tips, and OK must not close the screen.
		type(activate, R.id.pass1_value, "abc");
		assertEquals(View.VISIBLE, activate.findViewById(R.id.fanse_tips).getVisibility());
		activate.findViewById(R.id.ok_button).performClick();
		assertFalse(activate.isFinishing());
		type(activate, R.id.pass1_value, "Abc12345");
		// Abc12345 is rated Medium by the strength display.
		assertEquals("Medium", text(activate, R.id.passstrength_text));
		// A confirmation differing in the last character shows the mismatch hint instead of
		// submitting.
		type(activate, R.id.pass2_value, "Abc12346");
		activate.findViewById(R.id.ok_button).performClick();
		assertEquals(View.VISIBLE, activate.findViewById(R.id.pass_hint_text).getVisibility());
		type(activate, R.id.pass2_value, "Abc12345");
		activate.findViewById(R.id.ok_button).performClick();
		// The activation request runs off the main thread, so the screen finishes only later.
		waitFor(() -> activate.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activate).getResultCode());
		// Android hands the result back to the device screen (request 1)
		info.onActivityResult(1, shadowOf(activate).getResultCode(), shadowOf(activate).getResultIntent());
		assertEquals("Device activated.", ShadowToast.getTextOfLatestToast());

		LocalDeviceInfo device = storedDevice("Demo 01");
		assertEquals("Abc12345", device.getPassword());
		// activateState 1 marks the device as activated after the result came back.
		assertEquals(1, device.activateState);
		// After activation the login reads eight channels for this recorder.
		assertEquals(8, device.getChannels().size());
		assertEquals("Start Live View", text(info, R.id.action_button));

		// a second activation: the recorder answers 252, already active
		final ActivateDeviceActivity again = Robolectric.buildActivity(ActivateDeviceActivity.class, started).setup().get();
		type(again, R.id.pass1_value, "Xyz98765");
		type(again, R.id.pass2_value, "Xyz98765");
		again.findViewById(R.id.ok_button).performClick();
		waitFor(() -> again.isFinishing());
		// The result still reports status 1, yet the stored password stays the first one, so the
		// second password was not saved.
		assertEquals(1, shadowOf(again).getResultIntent().getIntExtra("activate_status", 0));
		assertEquals("Abc12345", storedDevice("Demo 01").getPassword());
	}

	@Test
	public void activationRefusesAPasswordTooLongAndTakesOneOfNonAsciiCharacters() throws Exception {
		openDevicesPage();
		LocalDeviceInfoActivity info = openAddScreen();
		saveIpDevice(info, "127.0.0.1", "8003", "admin", "");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
		final ActivateDeviceActivity activate = Robolectric.buildActivity(ActivateDeviceActivity.class, started).setup().get();
		// Seventeen characters: refused with a toast, and the screen stays open.
		type(activate, R.id.pass1_value, "Abc12345Abc12345x");
		type(activate, R.id.pass2_value, "Abc12345Abc12345x");
		activate.findViewById(R.id.ok_button).performClick();
		waitFor(() -> "Password is too long.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activate.isFinishing());

		// Eight characters, one of them outside ASCII; this one is accepted.
		type(activate, R.id.pass1_value, "Äbc12345");
		type(activate, R.id.pass2_value, "Äbc12345");
		activate.findViewById(R.id.ok_button).performClick();
		waitFor(() -> activate.isFinishing());
		// the recorder took the whole password: the login that follows the activation works
		assertEquals(1, storedDevice("Demo 01").activateState);
	}
}
