/*
 * Exercises the live view's stream quality bar, custom quality screen and alarm output screen
 * under Robolectric. Each test calls play, which replaces the memory channel list with a single
 * channel, builds a fresh RootActivity, stores it and its shown page, and returns once window 0
 * plays. The stream in use is checked through recordedWidth, which makes a short recording and
 * reads its picture width back from the saved file. Screens started for result are built from the
 * root's recorded intent, and their result is handed back to the root with receiveResult.
 */
package com.elvoro.iVMS.ui.control.liveview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.iVMS.data.picture.PictureManager;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.control.liveview.alarmOutput.AlarmOutputActivity;
import com.elvoro.iVMS.ui.control.liveview.quality.CustomQualityActivity;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.jalvadex.enongzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

import static com.elvoro.iVMS.ui.control.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live view's QUALITY and ALARM items on the recorders of stubs/recorders.properties. */
@RunWith(RobolectricTestRunner.class)
public class QualityAlarmTest extends LiveViewSetup {
	/**
	 * The RootActivity built by the latest play call; click and the view lookups in the tests read
	 * it.
	 */
	private RootActivity root;

	/** Opens the live view with one channel (number, type) of the device playing in the first window. */
	private PlayItem play(LocalDeviceInfo device, int channelNo, int type) throws Exception {
		ArrayList<MemoryChannel> channels = new ArrayList<MemoryChannel>();
		// The list is replaced before the activity is built, so the live view opens with this one
		// channel in window 0.
		channels.add(new MemoryChannel(0, device.getId(), null, channelNo, type, 0));
		MemoryChannelManager.getInstance().setChannels(channels);
		root = Robolectric.buildActivity(RootActivity.class).setup().get();
		page = shownPage(root);
		PlayItem item = page.getPlayItems().get(0);
		// Returning only once the window plays lets the tests tap toolbar items straight away.
		waitPlaying(item);
		return item;
	}

	private static void waitPlaying(PlayItem item) throws Exception {
		waitFor(() -> item.getPlayState() == PlayState.PLAYING);
	}

	/** The picture width of the window's stream, as a short recording of it tells. */
	private int recordedWidth() throws Exception {
		// the picture comes a moment after the window plays, and a recording starts once it is there
		waitFor(() -> {
			// Tapping inside the waitFor condition repeats the tap until the window reports
			// recording.
			tap(ToolbarItemType.RECORD);
			return page.getPlayItems().get(0).recording;
		});
		// The pause gives the recording some picture before the second tap stops it.
		Thread.sleep(100);
		tap(ToolbarItemType.RECORD);
		// The first picture item is taken to be the recording just stopped.
		DataInputStream in = new DataInputStream(new FileInputStream(PictureManager.getInstance().getItems().get(0).path));
		// The first int of the file is skipped; the second is read as the picture width.
		in.readInt();
		int width = in.readInt();
		in.close();
		return width;
	}

	private static String dialogText(AlertDialog dialog) {
		// android.R.id.message is the platform's view for an AlertDialog's message text.
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void qualityBarSwitchesMainAndSubAndTheWindowPlaysIt() throws Exception {
		PlayItem gate = play(dvr, 1, 1);
		tap(ToolbarItemType.QUALITY);
		assertEquals(View.VISIBLE, root.findViewById(R.id.live_quality_bar).getVisibility());
		assertTrue(root.findViewById(R.id.main_stream_text).isSelected());
		// Before any switch, the window plays a stream whose picture is 352 wide.
		assertEquals(352, recordedWidth());

		click(root, R.id.main_stream_bg);
		// Switching restarts the window, so the test waits for PLAYING again before checking the
		// selection.
		assertEquals(0, gate.channel.getStreamType());
		waitPlaying(gate);
		assertTrue(root.findViewById(R.id.main_stream_bg).isSelected());
		// 704 is twice the 352 of the stream played before.
		assertEquals(704, recordedWidth());

		// with no network the switch fails: the dialog names device and channel, the stream stays
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The click happens with the active network set to null.
		click(root, R.id.main_stream_text);
		assertEquals(0, gate.channel.getStreamType());
		assertEquals("DVR - Camera 01", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void zeroChannelHasNoQualityAndANvrWithoutSubStreamKeepsMain() throws Exception {
		play(dvr, 1, 3);
		assertEquals(View.GONE, toolbarItem(ToolbarItemType.QUALITY).getVisibility());
		// The first window is stopped before play builds another root.
		stopPlaying();

		PlayItem camera = play(recorder("NVR", 8002, "12345"), 33, 0);
		assertEquals(View.VISIBLE, toolbarItem(ToolbarItemType.QUALITY).getVisibility());
		tap(ToolbarItemType.QUALITY);
		click(root, R.id.main_stream_bg);
		waitPlaying(camera);
		// With no sub stream, the main_stream_text choice is disabled once main is playing.
		assertFalse(root.findViewById(R.id.main_stream_text).isEnabled());
		click(root, R.id.main_stream_text);
		assertEquals(0, camera.channel.getStreamType());
		// Only the dialog's presence is checked, not its text.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void customQualityIsAppliedToTheDeviceAndRestartsTheStream() throws Exception {
		PlayItem gate = play(dvr, 1, 1);
		tap(ToolbarItemType.QUALITY);
		click(root, R.id.main_stream_self);
		// main_stream_self starts CustomQualityActivity for result rather than switching directly.
		Intent request = shadowOf(root).getNextStartedActivityForResult().intent;
		assertEquals(CustomQualityActivity.class.getName(), request.getComponent().getClassName());
		Activity custom = Robolectric.buildActivity(CustomQualityActivity.class, request).setup().get();
		ExpandableListView list = custom.findViewById(R.id.multi_quality_list);
		assertEquals(4, list.getExpandableListAdapter().getGroupCount());
		// the sub stream's resolutions: CIF (current), QCIF
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
		// With only group 1 expanded, the flat positions are group 0 at 0, group 1 at 1, and its
		// children at 2 and 3, so position 3 is QCIF.
		list.expandGroup(1);
		list.performItemClick(null, 3, 0);
		custom.findViewById(R.id.select_quality).performClick();
		// The selection is applied only after the confirmation dialog's positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(custom.isFinishing());
		shadowOf(root).receiveResult(request, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
		idle();
		waitPlaying(gate);
		// 176 is the QCIF width, so the device now sends the chosen resolution.
		assertEquals(176, recordedWidth());

		// back returns no settings: nothing is applied
		tap(ToolbarItemType.QUALITY);
		click(root, R.id.main_stream_self);
		request = shadowOf(root).getNextStartedActivityForResult().intent;
		custom = Robolectric.buildActivity(CustomQualityActivity.class, request).setup().get();
		// palegoldenrod is the control that leaves without settings.
		custom.findViewById(R.id.palegoldenrod).performClick();
		shadowOf(root).receiveResult(request, shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
		idle();
		assertEquals(PlayState.PLAYING, gate.getPlayState());
		// The controller must stop waiting even when the result carries nothing.
		assertFalse(page.qualityController.isAwaitingResult());
	}

	@Test
	public void alarmOutputsAreListedAndSwitchedAndARefusalIsUndoneOnce() throws Exception {
		play(dvr, 1, 1);
		// The ALARM tap both selects the item and starts AlarmOutputActivity for result.
		tap(ToolbarItemType.ALARM);
		assertTrue(toolbarItem(ToolbarItemType.ALARM).isSelected());
		Intent request = shadowOf(root).getNextStartedActivityForResult().intent;
		Activity screen = Robolectric.buildActivity(AlarmOutputActivity.class, request).setup().get();
		ListView list = screen.findViewById(R.id.lightcoral);
		// Rows are taken straight from the adapter, so their buttons can be clicked without laying
		// out the list.
		View siren = list.getAdapter().getView(0, null, list);
		View fixed = list.getAdapter().getView(1, null, list);
		assertEquals("Siren", ((TextView) siren.findViewById(R.id.lavender)).getText().toString());
		assertEquals("Alarm Output 02", ((TextView) fixed.findViewById(R.id.lavender)).getText().toString());

		siren.findViewById(R.id.darksalmon).performClick();
		fixed.findViewById(R.id.darksalmon).performClick();
		// The toast is for the output the device refuses.
		assertNotNull(ShadowToast.getLatestToast());
		// the device's states, read again: the siren is on, the fixed output stayed off
		tap(ToolbarItemType.ALARM);
		assertTrue(dvr.getAlarmOutputs().get(0).enabled);
		assertFalse(dvr.getAlarmOutputs().get(1).enabled);

		// A cancelled result with no data must clear both the item's selection and the
		// controller's launched flag.
		shadowOf(root).receiveResult(request, Activity.RESULT_CANCELED, null);
		idle();
		assertFalse(toolbarItem(ToolbarItemType.ALARM).isSelected());
		assertFalse(page.alarmController.launched);
	}

	@Test
	public void aDeviceWithoutOutputsShowsTheAlert() throws Exception {
		play(recorder("NVR", 8002, "12345"), 33, 0);
		tap(ToolbarItemType.ALARM);
		// With no outputs, no screen is started and an alert is shown instead.
		assertNull(shadowOf(root).getNextStartedActivityForResult());
		assertEquals("This device has no alarm output.", dialogText(ShadowAlertDialog.getLatestAlertDialog()));
	}
}
