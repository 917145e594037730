package com.elvoro.iVMS.ui.control;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.jalvadex.enongzi.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens as a user does: the page bar, taps, typing, the screens they start, the stores behind. */
public class Screens {
	public static void idle() {
		// Runs every task queued on the main looper, such as posted UI updates.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background threads and tasks finish meanwhile). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 rounds of 10 ms, about 5 s, before the final check fails with "timed out".
		for (int i = 0; i < 500; i++) {
			idle();
			if (condition.call())
				return;
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.call());
	}

	/** Taps the page of this name in the main screen's page bar. */
	public static <T extends Activity> T openPage(T root, String name) {
		ViewGroup bar = root.findViewById(R.id.tab_bar);
		for (int i = 0; i < bar.getChildCount(); i++) {
			// contentEquals because the button text is a CharSequence; every button of that name
			// is tapped.
			if (name.contentEquals(((Button) bar.getChildAt(i)).getText()))
				bar.getChildAt(i).performClick();
		}
		idle();
		return root;
	}

	/** The page the main screen shows (the one added last to its container). */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T shownPage(FragmentActivity root) {
		// The cast is unchecked, so a page of another type fails at the caller's assignment.
		return (T) root.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	public static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The intent of the activity the given one started last, of the given type. */
	public static Intent started(Activity from, Class<? extends Activity> type) {
		// Consumes the intent: a second call gives the next started activity, or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A started activity of another type fails the test here.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The activity the given one started last, built from its intent. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, started(from, type)).setup().get();
	}

	/** Taps the view, waits for the screen it starts and builds it. */
	public static <T extends Activity> T open(Activity from, View view, Class<T> type) throws Exception {
		view.performClick();
		// Peeking leaves the intent queued, so next() can still take it.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, type);
	}

	public static <T extends Activity> T open(Activity from, int id, Class<T> type) throws Exception {
		return open(from, from.findViewById(id), type);
	}

	public static String latestMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The stores outlive a test (singletons): a test starts with no device. */
	public static void clearDevices() {
		for (LocalDeviceInfo device : DeviceStore.getInstance().getDevices())
			DeviceStore.getInstance().deleteDevice(device.getId());
	}

	/** A recorder of stubs/recorders.properties saved as the device screen saves it, its channels read at login. */
	public static LocalDeviceInfo recorder(String name, int port, String password) {
		LocalDeviceInfo device = new LocalDeviceInfo(name, "admin", password);
		device.address = "127.0.0.1";
		device.port = port;
		DeviceStore.getInstance().addDevice(device);
		// Login fills the device's channels; a failed login leaves the device stored without them.
		if (LocalDeviceBusiness.getInstance().login(device))
			LocalDeviceBusiness.getInstance().logoutImmediately(device);
		return device;
	}

	public static LocalDeviceInfo storedDevice(String name) {
		for (LocalDeviceInfo device : DeviceStore.getInstance().getDevices()) {
			if (device.getName().equals(name))
				return device;
		}
		// Null when no stored device has that name.
		return null;
	}
}
