/*
 * Runs CaptureActivity by feeding its camera's preview callback with synthetic frames: first a
 * blank one, then one holding a QR code made with zxing. What the scanner does after decoding
 * depends on the intent's scan_device_qrcode_type extra. It may open ScanResultActivity, return a
 * result to the add screen, or start another screen. openMenu sets root, which scanFromDevicesPage
 * relies on and the first test reads again to restart the main screen. tickAndAdd ticks rows and
 * adds them; the outcome is checked in DeviceStore and in toasts.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brareza.Zxing.Demo.camera.CameraManager;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvadex.enongzi.R;
import com.jalvadex.enongzi.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

import static com.elvoro.iVMS.ui.control.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QR scanning: camera frames decoded with zxing, the scan result screen, batch add against stubs/recorders.properties. */
@RunWith(RobolectricTestRunner.class)
public class ScanDevicesTest {
	/**
	 * One scanned device line of seven comma-separated fields, the name first; several devices are
	 * joined with newlines in the tests.
	 */
	private static final String GATE = "Gate DVR,0,127.0.0.1,8000,,admin,Abc12345";
	private RootActivity root;

	@Before
	public void emptyStore() {
		clearDevices();
	}

	/** The devices page's "more" menu, entry "Scan QR Code": the scanner's intent. */
	private Intent scanFromDevicesPage() throws Exception {
		ListView menu = openMenu();
		// Entry 1 of the menu is checked by its label before it is tapped.
		assertEquals("Scan QR Code", ((TextView) menu.getChildAt(1).findViewById(R.id.lc_aw)).getText().toString());
		menu.performItemClick(menu.getChildAt(1), 1, 1);
		return started(root, CaptureActivity.class);
	}

	/** The main screen, its devices page, the page's "more" menu. */
	private ListView openMenu() throws Exception {
		// StartApp.launch gives the main screen without a controller, so later lifecycle steps go
		// through Instrumentation.
		root = openPage((RootActivity) StartApp.launch(), "Devices");
		click(root, R.id.more);
		return root.findViewById(R.id.list_view);
	}

	/** Opens the scanner, shows the camera a blank frame and then the QR code of text; returns it once it has finished. */
	private static CaptureActivity scan(Intent intent, String text) throws Exception {
		ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
		final CaptureActivity capture = controller.get();
		// Called by hand, since no real surface is created under Robolectric; afterwards
		// CameraManager holds a camera to read.
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.darkorchid)).getHolder());
		// The camera is a private field of CameraManager; its preview size decides the frame size.
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The preview frame is width*height luminance bytes plus half that again for colour, so a
		// 640x480 preview gives 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Every luminance byte at 255 gives a white frame without any code.
		java.util.Arrays.fill(frame, (byte) 255);
		// A copy is passed so the array can be reused for the frame that holds the code.
		shadowOf(camera).invokePreviewCallback(frame.clone());
		// no code found: the scanner asks for the next frame
		waitFor(() -> ReflectionHelpers.getField(CameraManager.get(), "previewHandler") != null);
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		for (int y = 0; y < 240; y++) {
			for (int x = 0; x < 240; x++)
				frame[(y + 100) * size.width + x + 100] = code.get(x, y) ? 0 : (byte) 255;
		}
		shadowOf(camera).invokePreviewCallback(frame);
		// Decoding runs off the test thread; the scanner finishes once it has a result.
		waitFor(() -> capture.isFinishing());
		// beep on the result (the player is released at destroy)
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(capture, "mediaPlayer")).isPlaying());
		// Destroying the controller releases the player and the camera for the next scan in the
		// same test.
		controller.pause().stop().destroy();
		return capture;
	}

	/** Taps the rows at the given positions (ticks or unticks them) and confirms; returns when the adding is over. */
	private static void tickAndAdd(final ScanResultActivity result, int... rows) throws Exception {
		ListView list = result.findViewById(R.id.lc_corp);
		for (int row : rows)
			list.performItemClick(list.getChildAt(row), row, row);
		result.findViewById(R.id.anim_layout).performClick();
		// Either the screen closes after adding, or the progress dialog closes while the screen
		// stays; both end the wait.
		waitFor(() -> result.isFinishing() || !result.progressDialog.isShowing());
	}

	@Test
	public void scannedDevicesAreListedTickedAddedLoggedInAndShownOnTheDevicesPage() throws Exception {
		Intent intent = scanFromDevicesPage();
		assertEquals("scan_device_info", intent.getStringExtra("scan_device_qrcode_type"));
		// Two lines give two devices, the second with a different type field and port 7071.
		CaptureActivity capture = scan(intent, GATE + "\nYard NVR,3,127.0.0.1,7071,frontgate,admin,Abc12345");
		// vibrate on the result
		assertEquals(200, shadowOf((Vibrator) capture.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		ScanResultActivity result = next(capture, ScanResultActivity.class);
		ListView list = result.findViewById(R.id.lc_corp);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Gate DVR", ((TextView) list.getChildAt(0).findViewById(R.id.lc_tech)).getText().toString());
		// The second row's detail shows the server address and port of the second line.
		assertEquals("HiDDNS:127.0.0.1:7071", ((TextView) list.getChildAt(1).findViewById(R.id.lc_tesx)).getText().toString());
		// nothing ticked: nothing is added
		result.findViewById(R.id.anim_layout).performClick();
		assertEquals("Please select at least one device.", ShadowToast.getTextOfLatestToast());

		tickAndAdd(result, 0);
		// The counter shows one ticked row.
		assertEquals("(1)", ((TextView) result.findViewById(R.id.lc_text)).getText().toString());
		assertTrue(result.isFinishing());
		assertEquals("Devices added.", ShadowToast.getTextOfLatestToast());
		LocalDeviceInfo gate = storedDevice("Gate DVR");
		// registerMode is 1 for the gate line, though its type field in the scanned text is 0.
		assertEquals(1, gate.registerMode);
		assertEquals("DS-7604HI0420150301CCWR501000001", gate.getSerialNo());
		assertEquals(1, DeviceStore.getInstance().getDeviceCount());

		// back on the main screen, stopped behind the scanner and started again
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		host.callActivityOnPause(root);
		host.callActivityOnStop(root);
		host.callActivityOnRestart(root);
		host.callActivityOnStart(root);
		host.callActivityOnResume(root);
		idle();
		ListView devices = root.findViewById(R.id.device_list);
		// The restart made the page reload, so the added device is now listed.
		assertEquals(1, devices.getAdapter().getCount());
	}

	@Test
	public void deviceAlreadyInTheListIsSkippedAndATextWithoutDevicesOffersARescan() throws Exception {
		CaptureActivity capture = scan(scanFromDevicesPage(), GATE);
		tickAndAdd(next(capture, ScanResultActivity.class), 0);
		// The second scan holds the gate again plus a new device on port 8002.
		capture = scan(scanFromDevicesPage(), GATE + "\nOffice,0,127.0.0.1,8002,,admin,12345");
		ScanResultActivity result = next(capture, ScanResultActivity.class);
		tickAndAdd(result, 0);
		// the only ticked device is in the list already: nothing is added, the screen stays
		assertEquals("The device has already been added.", ShadowToast.getTextOfLatestToast());
		// Row 0 is still ticked, so now both are ticked: the gate is skipped, Office is added, and
		// the count reaches 2.
		tickAndAdd(result, 1);
		assertTrue(result.isFinishing());
		assertNotNull(storedDevice("Office"));
		assertEquals(2, DeviceStore.getInstance().getDeviceCount());

		// Text that is not a device line gives a result screen without a list.
		result = next(scan(scanFromDevicesPage(), "https://example.org/not-a-device"), ScanResultActivity.class);
		assertEquals(View.VISIBLE, result.findViewById(R.id.uclientall).getVisibility());
		assertEquals(View.GONE, result.findViewById(R.id.lc_corp).getVisibility());
		// The rescan link opens the scanner again in device mode and closes this screen.
		result.findViewById(R.id.lc_ex_text).performClick();
		assertEquals("scan_device_info", started(result, CaptureActivity.class).getStringExtra("scan_device_qrcode_type"));
		assertTrue(result.isFinishing());
	}

	@Test
	public void scanFromTheAddScreenFillsTheMarkerAndCloudScanHandsTheSerialOn() throws Exception {
		ListView menu = openMenu();
		// Entry 0 of the menu opens the add screen.
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		LocalDeviceInfoActivity info = next(root, LocalDeviceInfoActivity.class);
		// The scan button shows on the add screen and starts the scanner for a result.
		View scanButton = info.findViewById(R.id.code_divider);
		assertEquals(View.VISIBLE, scanButton.getVisibility());
		scanButton.performClick();
		Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals("local_device", request.getStringExtra("scan_device_qrcode_type"));
		// a device label's code: model, serial, verification code; the second part comes back
		CaptureActivity capture = scan(request, "DS-2CD2032\r712345678\rABCDEF");
		// The scanner's result is handed to the device screen by hand, as Android would do.
		shadowOf(info).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals("712345678", text(info, R.id.code_edit));

		// Built by hand, because the cloud add flow starts the scanner with this type.
		Intent cloud = new Intent().putExtra("scan_device_qrcode_type", "EZVIZ");
		// In this mode the scanner starts the add screen itself instead of returning a result.
		Intent add = shadowOf(scan(cloud, "DS-2CD2032\r712345678\rABCDEF")).getNextStartedActivity();
		assertEquals("com.elvoro.iVMS.ui.control.ezviz.EZVIZAddDeviceActivity", add.getComponent().getClassName());
		// The second part of the code is passed on in the extra.
		assertEquals("712345678", add.getStringExtra("EZVIZ"));
	}

	@Test
	public void scannerClosesItselfAfterFiveIdleMinutes() throws Exception {
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanFromDevicesPage()).setup().get();
		Object timer = ReflectionHelpers.getField(capture, "inactivityTimer");
		// The finish task sits in the timer's scheduled future, read through reflection.
		RunnableScheduledFuture<?> finish = ReflectionHelpers.getField(timer, "inactivityFuture");
		long delay = finish.getDelay(TimeUnit.SECONDS);
		// The timer was started during setup, so a little under 300 seconds is left; the range
		// allows for the time already gone by.
		assertTrue(delay > 290 && delay <= 300);
		// Running the task early stands in for the five minutes passing.
		finish.run();
		assertTrue(capture.isFinishing());
	}
}
