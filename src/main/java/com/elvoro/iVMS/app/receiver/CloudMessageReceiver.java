package com.elvoro.iVMS.app.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elvoro.iVMS.R;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.app.NotificationDispatcher;
import com.elvoro.iVMS.app.startup.AppEnvironment;
import com.elvoro.iVMS.cloudmessage.CloudMessageParser;
import com.elvoro.iVMS.entity.CloudMessage;
import com.elvoro.iVMS.message.manager.CloudMessageManager;
import com.elvoro.iVMS.ui.component.ToastHelper;

import java.util.List;

/**
 * Handles two broadcasts: a parsed cloud alarm message, and a push registration error shown as a
 * toast. Any exception is printed and swallowed, so a bad broadcast never crashes the receiver.
 */
public class CloudMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();

			if (CloudMessageReceiver.class.getName().equals(action)) {
				CloudMessage cloudMsg = CloudMessageParser.getInstance().parseMessage(context, intent);

				if (cloudMsg != null) {

					AppEnvironment appEnv = CustomApplication.getInstance().getAppEnvironment();

					ActivityManager activityManager = (ActivityManager) appEnv.context.getSystemService(Context.ACTIVITY_SERVICE);
					// Only the top task is fetched; the app counts as active only when that task's
					// top activity belongs to this package.
					List<RunningTaskInfo> taskList = activityManager.getRunningTasks(1);

					boolean appActive = false;
					if (taskList.size() > 0) {
						RunningTaskInfo runningTaskInfo = taskList.get(0);
						ComponentName topActivity = runningTaskInfo.topActivity;

						String foregroundAppPackageName = topActivity.getPackageName().trim();
						String myAppPackageName = appEnv.context.getPackageName().trim();
						// Package names are trimmed and compared ignoring case.
						appActive = (myAppPackageName.equalsIgnoreCase(foregroundAppPackageName));
					}

					// Add info
					if (appActive) {
						// In the foreground the message goes straight to the in-app list;
						// otherwise it becomes a system notification.
						CloudMessageManager.getInstance().addMessage(cloudMsg);
					}
					else {
						NotificationDispatcher.getInstance().dispatch(cloudMsg);
					}

				}
			}
			else if ("com.elvoro.iVMS.cloudmessage.ERROR_INFO".equals(action)) {
				String errorInfo = intent.getStringExtra("get_registerid_error");
				// A missing extra makes toUpperCase throw, which the outer catch absorbs without
				// showing a toast.
				if ("ACCOUNT_MISSING".equals(errorInfo.toUpperCase())) {
					ToastHelper.makeText(context, R.string.user_account_missing, Toast.LENGTH_SHORT).show();
				}
				else {
					ToastHelper.makeText(context, errorInfo, Toast.LENGTH_SHORT).show();
				}
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
