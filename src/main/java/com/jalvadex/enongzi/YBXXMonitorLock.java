/*
 * A started service, not meant to be bound, that on creation runs a background thread. Once a
 * second the thread checks whether YBXXMessageRemberBasic is running and starts it if not. The
 * loop ends after a pass that finds this service itself not running. Any exception, including an
 * interrupt during sleep, ends the thread silently.
 */
package com.jalvadex.enongzi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * 进程互锁的另一半：YBXXMessageRemberBasic 停止时重新启动它，它也在本服务停止时重新启动本服务
 */
public class YBXXMonitorLock extends Service {

    private String ServiceName_JB="com.jalvadex.enongzi.YBXXMessageRemberBasic";
    private String ServiceName_SH="com.jalvadex.enongzi.YBXXMonitorLock";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so this service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean SRisRun = true;
                    while (SRisRun) {
                        // The own-status check comes first, so the restart check still runs once
                        // more in the pass that finds this service stopped.
                        SRisRun = YBXXMessageRemberBasic.isServiceRunning(YBXXMonitorLock.this, ServiceName_SH);
                        if (!YBXXMessageRemberBasic.isServiceRunning(YBXXMonitorLock.this, ServiceName_JB)) {
                            Log.e("YBXXMonitorLock", "重新启动服务：YBXXMessageRemberBasic");
                            startService(new Intent(YBXXMonitorLock.this, YBXXMessageRemberBasic.class));
                        }
                        Thread.sleep(1000);// 每秒检查一次
                    }
                } catch (Exception ex) {

                }
            }
        }).start();
    }
}
