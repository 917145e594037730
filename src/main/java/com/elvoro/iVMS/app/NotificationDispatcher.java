/*
 * Turns an alarm message into a list entry plus a system notification. Tapping the notification
 * launches the app's default activity and dismisses the notification. Calls are synchronized, so
 * list additions and notification ids are handed out one at a time.
 */
package com.elvoro.iVMS.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.elvoro.iVMS.entity.CloudMessage;
import com.elvoro.iVMS.message.manager.CloudMessageManager;
import com.jalvadex.enongzi.R;

/**
 * 应用不在前台时到达的报警：放入报警列表，并发一条通知，点击通知打开应用
 */
public final class NotificationDispatcher {
	private static final String CHANNEL_ID = "alarm_messages";
	private static NotificationDispatcher instance = null;
	/**
	 * Increments with every notification, so each gets its own id and does not replace an earlier
	 * one.
	 */
	private int nextId = 0;

	public static synchronized NotificationDispatcher getInstance() {
		if (instance == null)
			instance = new NotificationDispatcher();
		return instance;
	}

	public synchronized void dispatch(CloudMessage message) {
		CloudMessageManager.getInstance().addMessage(message);
		Context context = CustomApplication.getContext();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists with this id does not create a second one, so
		// calling this on every dispatch is harmless.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.alarm_notification_channel),
				NotificationManager.IMPORTANCE_HIGH));
		Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Request code 0 and an immutable intent. Every notification therefore shares the same
		// launch PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(message.getDeviceName() + "-" + message.getChannelName()).setContentText(message.getDetail())
				.setWhen(message.getTime()).setShowWhen(true).setContentIntent(pendingIntent).setAutoCancel(true).build();
		manager.notify(nextId++, notification);
	}
}
