/*
 * Handles two broadcasts. An alarm message, whose action is this class's own name, is parsed and
 * then either added to CloudMessageManager while the app process is in the foreground or shown as
 * a notification otherwise. An error broadcast built by CloudMessageParser.createErrorIntent is
 * shown as a toast. Any exception is printed and swallowed, so nothing is thrown back to the
 * platform.
 */
package com.elvoro.iVMS.app.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elvoro.iVMS.R;
import com.elvoro.iVMS.app.NotificationDispatcher;
import com.elvoro.iVMS.cloudmessage.CloudMessageParser;
import com.elvoro.iVMS.entity.CloudMessage;
import com.elvoro.iVMS.message.manager.CloudMessageManager;
import com.elvoro.iVMS.ui.component.ToastHelper;

public class CloudMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();

			if (CloudMessageReceiver.class.getName().equals(action)) {
				// A null result means the message was rejected: an unknown alarm type, a negative
				// device store status, or a device that is unknown or has cloudMessageState other
				// than 1. Such messages are dropped here.
				CloudMessage cloudMsg = CloudMessageParser.getInstance().parseMessage(context, intent);

				if (cloudMsg != null) {

					// The app counts as active only when its own process is in the foreground; the
					// top task can't tell, as newer platforms list only the app's own tasks.
					RunningAppProcessInfo myProcess = new RunningAppProcessInfo();
					ActivityManager.getMyMemoryState(myProcess);
					boolean appActive = myProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

					// Add info
					if (appActive) {
						CloudMessageManager.getInstance().addMessage(cloudMsg);
					}
					else {
						NotificationDispatcher.getInstance().dispatch(cloudMsg);
					}

				}
			}
			else if ("com.elvoro.iVMS.cloudmessage.ERROR_INFO".equals(action)) {
				String errorInfo = intent.getStringExtra("get_registerid_error");
				// ACCOUNT_MISSING in any letter case shows the localized text, and any other error
				// text is shown as received.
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
