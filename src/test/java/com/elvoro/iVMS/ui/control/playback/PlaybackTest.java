package com.elvoro.iVMS.ui.control.playback;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.DeviceInfo2;
import com.elvoro.iVMS.entity.PlaybackMemoryChannel;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.channel.ChannelOrderManager;
import com.elvoro.iVMS.ui.component.wheel.WheelView;
import com.elvoro.iVMS.ui.control.common.PlaybackTimeFormatter;
import com.jalvadex.enongzi.R;
import com.jalvadex.enongzi.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The playback page over the DVR of stubs/recorders.properties (recordings on 1 Dec 2026). */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	private PlaybackChannelListActivity picker;

	@Before
	public void emptyStores() {
		for (DeviceInfo2 device : DeviceStore.getInstance().getDevices())
			DeviceStore.getInstance().deleteDevice(device.getId());
		ChannelOrderManager.getInstance().saveChannels(new ArrayList<PlaybackMemoryChannel>());
		int[][] times = PlaybackTimeFormatter.getSelectedTimes();
		times[0] = new int[] { 2026, 12, 1, 0, 0 };
		times[1] = new int[] { 2026, 12, 1, 23, 59 };
	}

	/** The DVR on 127.0.0.1:8000 with its four analog cameras and a fifth channel (an IP camera). */
	private static DeviceInfo2 addDvr() {
		DeviceInfo2 device = new DeviceInfo2("DVR", "admin", "Abc12345");
		device.address = "127.0.0.1";
		for (int no = 1; no <= 4; no++)
			device.addChannel(new Channel(0, "Cam" + no, 1, no, true));
		device.addChannel(new Channel(0, "IPCam", 0, 33, true));
		DeviceStore.getInstance().addDevice(device);
		return device;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void openPicker(Intent intent) throws Exception {
		StartApp.launch();
		picker = Robolectric.buildActivity(PlaybackChannelListActivity.class, intent).setup().get();
		idle();
	}

	private void tap(int group, int child) {
		ExpandableListView list = picker.findViewById(R.id.listWeather);
		long position = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child);
		list.performItemClick(null, list.getFlatListPosition(position), 0);
		idle();
	}

	/** Drags a wheel up by the given number of items. */
	private void roll(int wheelId, int items) {
		WheelView wheel = picker.findViewById(wheelId);
		wheel.layout(0, 0, 60, 120);
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 100, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30, 100 - 40 * items, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 30, 100 - 40 * items, 0));
	}

	@Test
	public void pickChannelsAndTimes() throws Exception {
		addDvr();
		openPicker(new Intent(RuntimeEnvironment.getApplication(), PlaybackChannelListActivity.class));
		tap(0, -1);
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
		assertEquals(3, saved.get(3).getWindowIndex());
		assertEquals(new GregorianCalendar(2026, 11, 1, 0, 0).getTimeInMillis(), saved.get(0).getStartTime());
		assertEquals(new GregorianCalendar(2026, 11, 1, 21, 0).getTimeInMillis(), saved.get(0).getEndTime());
	}
}
