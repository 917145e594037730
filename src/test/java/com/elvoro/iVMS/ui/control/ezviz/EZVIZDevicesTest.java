/*
 * Robolectric tests for the cloud device list and the screens and helpers behind it. loggedInWith
 * registers a phone account, signs in through the manager, adds the given serials, then logs in on
 * the cloud page so the page's own fetch fills the list. The other helpers read the list view,
 * press buttons on the latest AlertDialog, and replay the stop and start the main screen gets when
 * a screen over it closes. The tests cover listing devices and rebuilding the cache, adding by
 * serial, deleting by long press, handing channels to live view, record search, the prompt for an
 * encrypted device's password, and server-info JSON conversion. Names, models and recordings
 * asserted here are whatever the SDK layer returns for each serial.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizDeviceManager;
import com.elvoro.iVMS.business.record.CasRecordSearcher;
import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.entity.channel.CloudChannel;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.hikvision.shipin7sdk.BeanConverter;
import com.hikvision.shipin7sdk.SDKServerInfo;
import com.jalvadex.enongzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.elvoro.iVMS.ui.control.ezviz.CloudScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EZVIZDevicesTest {
	/** Registers an account, adds the cloud devices to it, then logs in on the cloud page, which fetches them. */
	private static Activity loggedInWith(String user, String phone, String... serials) throws Exception {
		AppSettings.getInstance().setPhoneAccount(true);
		register(user, phone, "abc123");
		// The manager-level sign-in comes first so the serials are added to this account before
		// the page login fetches the list.
		assertTrue(signIn(user, "abc123"));
		for (String serial : serials)
			assertTrue(EzvizDeviceManager.getInstance().addDevice(serial, ""));
		// openCloudPage changes the login state first when the manager still reports the login
		// from signIn above.
		Activity root = openCloudPage();
		logIn(root, user, "abc123");
		return root;
	}

	private static ListView list(Activity root) {
		return root.findViewById(R.id.possible_result_points);
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		// Idling after the click lets work posted by the button's handler run before the caller
		// asserts.
		dialog.getButton(button).performClick();
		idle();
	}

	/** The main screen comes back to the front, as when the screen opened over it closes. */
	private static void backTo(Activity root) {
		Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
		// onStop followed by onStart, with no pause or resume, lets the page refresh as it does on
		// start. The add test relies on this to see the new device in the list.
		instrumentation.callActivityOnStop(root);
		instrumentation.callActivityOnStart(root);
		idle();
	}

	private static Calendar today(int hour, int minute) {
		// A fresh Calendar keeps the current date and milliseconds. Comparisons below go through
		// Date.toString, which shows whole seconds, so stray milliseconds don't matter.
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		time.set(Calendar.SECOND, 0);
		return time;
	}

	@Test
	public void listsTheAccountsDevicesAndKeepsThemAfterRestart() throws Exception {
		Activity root = loggedInWith("list_1", "13800000111", "100000002", "100000003");
		ListView list = list(root);
		// Two serials added gives two rows. Row 0 is the online four-channel DVR and row 1 is the
		// offline camera.
		assertEquals(2, list.getAdapter().getCount());
		View dvr = list.getAdapter().getView(0, null, list);
		assertEquals("DVR 4CH", ((TextView) dvr.findViewById(R.id.mm_list_textcolor_time)).getText().toString());
		assertEquals(root.getString(2131361955) + ": 4", ((TextView) dvr.findViewById(R.id.mm_list_textcolor_two)).getText().toString());
		assertEquals(2130837772, shadowOf(dvr.findViewById(R.id.mm_hyper_text).getBackground()).getCreatedFromResId());
		View offline = list.getAdapter().getView(1, null, list);
		// The offline row's status icon must come from a different drawable than the online row's.
		assertEquals(2130837774, shadowOf(offline.findViewById(R.id.mm_hyper_text).getBackground()).getCreatedFromResId());

		// a restart builds the cache again from the database
		Field instance = DeviceCacheManager.class.getDeclaredField("instance");
		// Setting the private static singleton to null makes the next getInstance build a new
		// cache. That cache holds nothing in memory, so both devices must be read back from
		// storage.
		instance.setAccessible(true);
		instance.set(null, null);
		ArrayList devices = DeviceCacheManager.getInstance().getDevices();
		assertEquals(2, devices.size());
		assertEquals("Outdoor Camera C3", DeviceCacheManager.getInstance().findDevice("100000003").getName());
	}

	@Test
	public void addsADeviceBySerialAndRefusesBadMissingOrAddedOnes() throws Exception {
		Activity root = loggedInWith("add_1", "13800000112");
		EZVIZAddDeviceActivity add = open(root, R.id.btn_right, EZVIZAddDeviceActivity.class);
		// With an empty serial field, the search button starts disabled.
		assertFalse(add.searchButton.isEnabled());
		// A serial containing a letter is refused on the screen with a toast.
		type(add, R.id.forestgreen, "10000000a");
		click(add, R.id.lightseagreen);
		assertEquals(add.getString(2131362099), ShadowToast.getTextOfLatestToast());

		// A well-formed serial the server doesn't know ends in the error dialog, which is
		// dismissed before the next try.
		type(add, R.id.forestgreen, "199999999");
		click(add, R.id.lightseagreen);
		waitFor(() -> add.errorDialog != null && add.errorDialog.isShowing());
		assertEquals("The device does not exist.", shadowOf(add.errorDialog).getMessage().toString());
		press(add.errorDialog, DialogInterface.BUTTON_POSITIVE);

		type(add, R.id.forestgreen, "100000005");
		click(add, R.id.lightseagreen);
		// deviceFound turns true once the search result arrives. The label then shows the name
		// with the serial in brackets.
		waitFor(() -> add.deviceFound);
		assertEquals("Outdoor Camera C3 (100000005)", text(add, R.id.aqua));
		click(add, R.id.cyan);
		AlertDialog name = dialog();
		assertEquals("Outdoor Camera C3 (100000005)", shadowOf(name).getTitle().toString());
		((TextView) name.findViewById(R.id.lightransparent)).setText("Garden");
		press(name, DialogInterface.BUTTON_POSITIVE);
		waitFor(add::isFinishing);
		backTo(root);
		assertEquals(1, list(root).getAdapter().getCount());
		assertEquals("Garden", ((DeviceInfo) list(root).getAdapter().getItem(0)).getName());

		// Opening the add screen with an already-added serial in the "EZVIZ" extra shows its saved
		// name. Tapping add then gives a toast instead of adding it a second time.
		Intent again = new Intent(root, EZVIZAddDeviceActivity.class).putExtra("EZVIZ", "100000005");
		EZVIZAddDeviceActivity added = org.robolectric.Robolectric.buildActivity(EZVIZAddDeviceActivity.class, again).setup().get();
		assertEquals("Garden", text(added, R.id.aqua));
		click(added, R.id.cyan);
		assertEquals(added.getString(2131362163), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletesADeviceByLongPressAfterConfirm() throws Exception {
		Activity root = loggedInWith("del_1", "13800000113", "100000007");
		ListView list = list(root);
		// The listener is called directly with a null view, so the handler must work from the
		// position alone.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals(root.getString(2131362039) + "?", latestMessage());
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Deletion finishes asynchronously, so the test waits until the adapter is empty.
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertNull(DeviceCacheManager.getInstance().findDevice("100000007"));
		// A fresh fetch from the server must also come back empty, so the device is gone from the
		// account and not only from the local cache.
		assertTrue(EzvizDeviceManager.getInstance().refreshDevices(false, "del_1"));
		assertTrue(DeviceCacheManager.getInstance().getDevices().isEmpty());
	}

	@Test
	public void deviceInfoHandsItsChannelsToLiveView() throws Exception {
		Activity root = loggedInWith("info_1", "13800000114", "100000008");
		ListView list = list(root);
		list.performItemClick(null, 0, 0);
		EZVIZDeviceInfoActivity info = next(root, EZVIZDeviceInfoActivity.class);
		assertEquals("NVR 8CH", text(info, R.id.darkblue));
		assertEquals("3", text(info, R.id.black));
		// For this three-channel device, tapping here must fill MemoryChannelManager with channels
		// 1 to 3. Each has type 1 and the device id as its channel id.
		click(info, R.id.blue);
		long deviceId = DeviceCacheManager.getInstance().findDevice("100000008").getDeviceId();
		ArrayList<MemoryChannel> channels = MemoryChannelManager.getInstance().getChannels();
		assertEquals(3, channels.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(1, channels.get(i).getChannelType());
			assertEquals(deviceId, channels.get(i).getChannelId());
			assertEquals(i + 1, channels.get(i).getChannelNumber());
		}
		Intent play = started(info, RootActivity.class);
		assertEquals("deviceinfo_start_realplay", play.getStringExtra("start_play_type"));
	}

	@Test
	public void searchesACloudChannelsRecordings() throws Exception {
		loggedInWith("rec_1", "13800000115", "100000001");
		DeviceInfo device = DeviceCacheManager.getInstance().findDevice("100000001");
		CloudChannel channel = device.getChannel(1);
		// Searching 9:00 to 20:30 must give two records. The first starts at 9:00 and the second
		// stops at 20:30.
		assertTrue(CasRecordSearcher.searchRecords(device, channel, today(9, 0), today(20, 30), -1));
		assertEquals(2, channel.records.size());
		assertEquals(today(9, 0).getTime().toString(), channel.records.get(0).getStartTime().getTime().toString());
		assertEquals(today(20, 30).getTime().toString(), channel.records.get(1).getStopTime().getTime().toString());

		// Over 10:00 to 19:00 the search returns false and leaves code 5300 in ErrorMessages.
		assertFalse(CasRecordSearcher.searchRecords(device, channel, today(10, 0), today(19, 0), -1));
		assertEquals(5300, ErrorMessages.getInstance().getCode());
	}

	@Test
	public void encryptedDeviceAsksItsPasswordUntilRight() throws Exception {
		Activity root = loggedInWith("enc_1", "13800000116", "100000004");
		DeviceInfo device = DeviceCacheManager.getInstance().findDevice("100000004");
		AtomicBoolean found = new AtomicBoolean();
		// The search runs on its own thread because it waits on the password prompt that this
		// thread answers. AtomicBoolean carries its result back.
		Thread search = new Thread(() -> found.set(CasRecordSearcher.searchRecords(device, device.getChannel(1), today(0, 0), today(23, 0), -1)));
		search.start();
		// Three tries: an empty and a wrong password each bring a different message dialog, which
		// must be dismissed before the prompt returns. The third password is accepted.
		for (String password : new String[] { "", "wrong1", "STUVWX" }) {
			waitFor(() -> dialog() != null && dialog().isShowing());
			AlertDialog prompt = dialog();
			assertEquals("Doorbell DB1", shadowOf(prompt).getTitle().toString());
			((TextView) prompt.findViewById(R.id.lightransparent)).setText(password);
			press(prompt, DialogInterface.BUTTON_POSITIVE);
			if (!password.equals("STUVWX")) {
				assertEquals(root.getString(password.isEmpty() ? 2131362101 : 2131362082), latestMessage());
				press(dialog(), DialogInterface.BUTTON_POSITIVE);
			}
		}
		waitFor(() -> !search.isAlive());
		assertTrue(found.get());
		// The accepted password is kept on the device.
		assertEquals("STUVWX", device.getPassword());
	}

	@Test
	public void serverInfoFromJsonTakesItsPortsAndKeepsTheAddressesItLacks() throws Exception {
		SDKServerInfo info = new SDKServerInfo();
		// The JSON sets only three fields. The string fields it lacks must keep "" as a value, and
		// toMap must write them back as "".
		BeanConverter.toJavaBean(info, "{\"stunAddr1\":\"10.0.0.5\",\"stunPort1\":6002,\"ttsPort\":8100}");
		assertEquals("10.0.0.5", info.getStunAddr1());
		assertEquals(6002, info.getStunPort1());
		assertEquals(8100, info.getTtsPort());
		assertEquals("", info.getTtsAddr());
		assertEquals("", info.getVtmAddr());
		assertEquals("", BeanConverter.toMap(info).get("vtmAddr"));
	}
}
