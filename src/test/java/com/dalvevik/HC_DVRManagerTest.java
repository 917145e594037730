package com.dalvevik;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;

import org.MediaPlayer.PlayM4.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DVR manager on the recorders of stubs/recorders.properties (their PTZ moves are told in the log, tag HCNetSDK). */
@RunWith(RobolectricTestRunner.class)
public class HC_DVRManagerTest {
	private HC_DVRManager manager;
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The manager is one shared instance, so tearDown stops play and logs out to give the next
		// test a clean start.
		manager = HC_DVRManager.getInstance();
		manager.setContext(app);
		manager.setSurfaceHolder(new SurfaceView(app).getHolder());
		manager.setDeviceBean(bean("8000", "Abc12345", "1"));
		manager.initSDK();
	}

	@After
	public void tearDown() {
		manager.stopPlay();
		manager.logoutDevice();
	}

	private static DeviceBean bean(String port, String password, String channel) {
		DeviceBean bean = new DeviceBean();
		bean.setIP("127.0.0.1");
		bean.setPort(port);
		bean.setUserName("admin");
		bean.setPassWord(password);
		bean.setChannel(channel);
		return bean;
	}

	/** The "start rendering" broadcasts: one when the player starts, one when it shows the first frame. */
	private int renderings() {
		// Runs the posted broadcasts before they are counted.
		shadowOf(Looper.getMainLooper()).idle();
		int count = 0;
		// a copy: the player thread adds its broadcasts meanwhile
		for (Intent intent : new ArrayList<Intent>(shadowOf(app).getBroadcastIntents()))
			count += HC_DVRManager.ACTION_START_RENDERING.equals(intent.getAction()) ? 1 : 0;
		return count;
	}

	private void waitRendering(int count) throws Exception {
		// Up to 200 × 10 ms, about 2 s; the extra 100 ms lets a surplus broadcast arrive, so the
		// exact count is checked.
		for (int i = 0; i < 200 && renderings() < count; i++)
			Thread.sleep(10);
		Thread.sleep(100);
		assertEquals(count, renderings());
	}

	/** The PTZ moves the recorders were told, "command start|stop on channel n of serial". */
	private static List<String> moves() {
		List<String> moves = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HCNetSDK"))
			moves.add(item.msg.replace("PTZ ", "").replace(" speed 2", ""));
		return moves;
	}

	@Test
	public void playsAChannelMovesItsCameraChangesChannelAndDevice() throws Exception {
		manager.loginDevice();
		manager.realPlay();
		// Two broadcasts per play: one at the start and one at the first frame.
		waitRendering(2);
		manager.startMove(1);
		manager.stopMove(1);
		manager.startZoom(-1);
		manager.stopZoom(1);
		manager.startFocus(-1);
		manager.stopFocus(1);
		assertEquals(List.of("27 start on channel 1 of DS-7604HI0420150301CCWR501000001", "27 stop on channel 1 of DS-7604HI0420150301CCWR501000001",
				"12 start on channel 1 of DS-7604HI0420150301CCWR501000001", "11 stop on channel 1 of DS-7604HI0420150301CCWR501000001",
				"13 start on channel 1 of DS-7604HI0420150301CCWR501000001", "14 stop on channel 1 of DS-7604HI0420150301CCWR501000001"), moves());

		// another channel of the same recorder, then a channel of another recorder
		manager.changePlayChannel(bean("8000", "Abc12345", "2"));
		// Each switch replays and adds two more: 2, then 4, then 6.
		waitRendering(4);
		manager.startMove(8);
		manager.changePlayChannel(bean("8002", "12345", "33"));
		waitRendering(6);
		manager.startMove(9);
		assertEquals("21 start on channel 2 of DS-7604HI0420150301CCWR501000001", moves().get(6));
		assertEquals("26 start on channel 33 of DS-9632NI0120150301CCWR503000003", moves().get(7));

		// stopped, the camera no longer moves; logged out and freed, the SDK starts again
		manager.stopPlay();
		manager.startMove(2);
		// Six moves from the first block and two after the switches; the move after stopPlay adds
		// none.
		assertEquals(8, moves().size());
		manager.logoutDevice();
		manager.freeSDK();
		manager.initSDK();
		manager.realPlay();
		// After freeSDK and a new initSDK, the play renders again: 6 earlier plus 2.
		waitRendering(8);
	}

	@Test
	public void failedLoginsChannelsAndSwitchesKeepOrRestoreThePlay() throws Exception {
		// a wrong password: ten logins fail, nothing plays and PTZ does nothing
		manager.setDeviceBean(bean("8000", "wrong", "1"));
		manager.realPlay();
		manager.startMove(1);
		// a channel the recorder lacks
		manager.setDeviceBean(bean("8000", "Abc12345", "9"));
		manager.realPlay();
		manager.startMove(1);
		// Zero: neither the wrong password nor the missing channel starts a play.
		waitRendering(0);
		assertTrue(moves().isEmpty());

		// a failed switch to another recorder logs in to the first again and plays its channel
		manager.changePlayChannel(bean("8000", "Abc12345", "3"));
		waitRendering(2);
		manager.changePlayChannel(bean("8002", "wrong", "33"));
		// The failed switch still adds two renderings by replaying channel 3 of the first
		// recorder.
		waitRendering(4);
		manager.startMove(4);
		assertEquals(List.of("23 start on channel 3 of DS-7604HI0420150301CCWR501000001"), moves());
	}

	@Test
	public void aStopBeforeThePlayerOpenedStillEndsThePlay() throws Exception {
		// every player port taken: the stream's header finds none, so no player opens
		List<Integer> taken = new ArrayList<Integer>();
		// Takes player ports until getPort returns a negative value, meaning none is left.
		for (int port = Player.getInstance().getPort(); port >= 0; port = Player.getInstance().getPort())
			taken.add(port);
		manager.realPlay();
		// Lets the stream's header arrive and find no free port before the stop.
		Thread.sleep(200);
		manager.stopPlay();
		for (int port : taken)
			Player.getInstance().freePort(port);
		manager.realPlay();
		// Exactly two: once the ports are freed, the stopped play renders nothing more.
		waitRendering(2);
		manager.startMove(1);
		assertEquals(1, moves().size());
	}

	@Test
	public void aFailedLogoutLeavesTheManagerLoggedOut() throws Exception {
		manager.setDeviceBean(bean("8002", "12345", "34"));
		manager.loginDevice();
		manager.logoutDevice();
		// The second logout is the failing one; the manager must still count as logged out, so
		// realPlay logs in again.
		manager.logoutDevice();
		manager.realPlay();
		waitRendering(2);
		manager.startMove(5);
		assertEquals(List.of("29 start on channel 34 of DS-9632NI0120150301CCWR503000003"), moves());
	}
}
