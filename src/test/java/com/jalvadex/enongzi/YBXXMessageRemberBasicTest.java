/*
 * Checks the YBXXMessageRemberBasic service against a local NotifyServer that holds two queued
 * messages for user u1. Each test starts from an empty settings file that holds only the server
 * address and user id. The tests cover four behaviours: with CKM_IN set, the service drains the
 * queue into one notification per message without blocking the main thread; without it, the
 * service never asks; malformed replies post nothing; and the service and YBXXMonitorLock restart
 * each other while the time tick restarts the service.
 */
package com.jalvadex.enongzi;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import erp.NotifyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YBXXMessageRemberBasicTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private NotifyServer server;

	@Before
	public void startServer() throws Exception {
		// Removing File.txt first means each test sees only the settings written below, so CKM_IN
		// written by one test does not carry into another.
		new java.io.File(settings(), "File.txt").delete();
		server = NotifyServer.start();
		// The service finds the server under SPJKDI_IN and the user under UID; both queued
		// messages belong to that user, so the pending count starts at 2.
		setting("SPJKDI_IN", server.getAddress());
		setting("UID", "u1");
		server.addMessage("u1", "Alarm", "Door opened", "");
		server.addMessage("u1", "Alarm", "Window opened", "");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The settings are kept in the app's own files, where other apps can't write them. */
	private String settings() {
		return app.getFilesDir().getPath() + "/jalvadex/";
	}

	/**
	 * Writes one key and value into File.txt under the settings folder through the app's own
	 * ShareFun.SPIn_Sub.
	 */
	private void setting(String key, String value) throws Exception {
		ShareFun.SPIn_Sub(key, value, settings(), "File.txt");
	}

	/**
	 * Every notification the shadow notification manager has recorded in this test, in posting
	 * order.
	 */
	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void appStartRunsServiceThatPostsOneNotificationPerServerMessage() throws Exception {
		setting("CKM_IN", "1");
		// The app has already asked to start the service; the test takes that intent and drives
		// the service itself, since Robolectric does not run started services on its own.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(YBXXMessageRemberBasic.class.getName(), start.getComponent().getClassName());
		ServiceController<YBXXMessageRemberBasic> service = Robolectric.buildService(YBXXMessageRemberBasic.class, start).create().startCommand(0, 1);
		long longestIdle = 0;
		// Polls for up to 150 rounds of 100 ms, about 15 s, until both notifications exist. Each
		// round runs whatever the service posted to the main looper and records how long that
		// took.
		for (int i = 0; i < 150 && notifications().size() < 2; i++) {
			Thread.sleep(100);
			long idleStart = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idle();
			longestIdle = Math.max(longestIdle, System.currentTimeMillis() - idleStart);
		}
		service.destroy();
		// the 2 s between the notifications are not spent on the main thread
		assertTrue(longestIdle + " ms", longestIdle < 1000);
		assertEquals(0, server.pending("u1"));
		assertEquals(2, notifications().size());
		// Index 0 is the first queued message, "Door opened", so messages are posted in server
		// order.
		Notification first = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals("Door opened", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(first.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		// Tapping the notification opens MainActivity with XXSL set to "0".
		assertEquals("0", tap.getStringExtra("XXSL"));
	}

	@Test
	public void withoutCkmInServiceNeverAsks() throws Exception {
		// Only created, never started, and CKM_IN is absent. After 6 s both messages are still
		// queued and nothing is posted.
		ServiceController<YBXXMessageRemberBasic> service = Robolectric.buildService(YBXXMessageRemberBasic.class).create();
		Thread.sleep(6000);
		shadowOf(Looper.getMainLooper()).idle();
		service.destroy();
		assertEquals(2, server.pending("u1"));
		assertEquals(0, notifications().size());
	}

	@Test
	public void errorAnswerOrReplyMissingKeysPostsNothing() throws Exception {
		YBXXMessageRemberBasic service = Robolectric.buildService(YBXXMessageRemberBasic.class).create().get();
		// A request without a user gets an answer whose rslt is "1", and that answer is fed
		// straight to cltxxx_XSDZ.
		String error = GetPostUtil.sendGet(server.getAddress() + "/svcERP30/aa.aspx", "cmdKind=App_GetNotifyMsg");
		assertTrue(error, error.startsWith("{\"rslt\":\"1\""));
		service.cltxxx_XSDZ(error);
		String item = "\"MsgTitle\":\"Alarm\",\"Msg\":\"Door opened\",\"PicUrl\":\"\"";
		// rslt is "0", but the second Data item lacks Ext1 to Ext5. The test expects no
		// notification at all, not even for the complete first item.
		service.cltxxx_XSDZ("{\"rslt\":\"0\",\"rtnData\":{\"Data\":[{" + item + ",\"Ext1\":\"\",\"Ext2\":\"\",\"Ext3\":\"\",\"Ext4\":\"\",\"Ext5\":\"\"},{" + item + "}]}}");
		service.onDestroy();
		assertEquals(0, notifications().size());
	}

	@Test
	public void interlockRestartsPartnerOncePerSecondUntilStoppedAndBothAreRestarted() throws Exception {
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, YBXXMessageRemberBasic.class);
		// Lists the service as running, so the time tick below finds it alive.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		ServiceController<YBXXMessageRemberBasic> service = Robolectric.buildService(YBXXMessageRemberBasic.class).create();
		Thread.sleep(2500);
		// After about 2.5 s of the interlock, stopLock("1") goes through the service's AIDL
		// binder.
		IYBXXMessageRemberBasic.Stub.asInterface(service.get().onBind(null)).stopLock("1");
		Thread.sleep(1500);
		int starts = 0;
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
			if (started.getComponent().getClassName().equals(YBXXMonitorLock.class.getName()))
				starts++;
		// Starting the partner once a second over roughly 2.5 s gives 2 or 3 starts; the range 2
		// to 4 allows for thread timing.
		assertTrue("partner started " + starts + " times", starts >= 2 && starts <= 4);
		Thread.sleep(1500);
		// 1.5 s after the last count, no further start means stopLock ended the restarts.
		assertEquals(null, shadowOf(app).getNextStartedService());
		service.destroy();
		// the time tick restarts the service once it is gone
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		// A tick while the service is still listed as running starts nothing.
		assertEquals(null, shadowOf(app).getNextStartedService());
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(YBXXMessageRemberBasic.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// and so does the partner
		Robolectric.buildService(YBXXMonitorLock.class).create();
		// Creating YBXXMonitorLock alone leads to a start of YBXXMessageRemberBasic within 500 ms.
		Thread.sleep(500);
		assertEquals(YBXXMessageRemberBasic.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
