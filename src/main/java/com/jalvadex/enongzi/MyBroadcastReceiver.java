/*
 * On each ACTION_TIME_TICK broadcast, which the system sends once a minute, it starts
 * YBXXMessageRemberBasic if isServiceRunning finds no running service of that class name.
 */
package com.jalvadex.enongzi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 每分钟（TIME_TICK）检查一次消息服务，已停止就重新启动
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())
                && !YBXXMessageRemberBasic.isServiceRunning(context, "com.jalvadex.enongzi.YBXXMessageRemberBasic")) {
            context.startService(new Intent(context, YBXXMessageRemberBasic.class));
        }
    }
}
