/*
 * Application entry point. It builds the app's shared services once, in order, and keeps the ones
 * other code fetches later. instance is set first because several singletons reach the context
 * through getContext during setup. The push registration thread starts only when the startup flags
 * allow it. The alarm service is then started, and the screen-state dispatcher is created last.
 */
package com.elvoro.iVMS.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.elvoro.iVMS.app.startup.AppEnvironment;
import com.elvoro.iVMS.app.startup.BroadcastDispatcher;
import com.elvoro.iVMS.app.startup.GcmRegisterThread;
import com.elvoro.iVMS.app.startup.ScreenMetrics;
import com.elvoro.iVMS.app.startup.SdkInitializer;
import com.elvoro.iVMS.app.startup.StartupFlags;
import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.app.startup.dialog.BlockingUiHandler;
import com.elvoro.iVMS.database.DatabaseManager;
import com.jalvadex.enongzi.YBXXMessageRemberBasic;

/**
 * 应用入口，按顺序构建启动各部分
 */
public class CustomApplication extends Application {
	private static CustomApplication instance = null;
	private AppEnvironment appEnvironment;
	private ScreenMetrics screenInfo;
	private BroadcastDispatcher broadcastDispatcher;
	private StartupFlags startupFlags;

	public static CustomApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		// Fails if called before onCreate has set instance.
		return instance.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before the lines below: the database, settings and context holder all obtain
		// their context through this static.
		instance = this;
		DatabaseManager.getInstance().init(this);
		// The object is not kept, so any setup happens in its constructor.
		new SdkInitializer(this);
		LocalDeviceBusiness.getInstance().setContext(this);
		appEnvironment = new AppEnvironment(this);
		screenInfo = new ScreenMetrics(this);
		startupFlags = new StartupFlags(this);
		// Registration runs on its own thread with the flags passed in, so onCreate does not wait
		// for it.
		if (startupFlags.enabled)
			new GcmRegisterThread(startupFlags).start();
		startService(new Intent(this, YBXXMessageRemberBasic.class));
		// Like SdkInitializer, built only for what its constructor does.
		new BlockingUiHandler();
		// Created last. getBroadcastDispatcher returns null until onCreate reaches this line.
		broadcastDispatcher = new BroadcastDispatcher(this);
	}

	public AppEnvironment getAppEnvironment() {
		return appEnvironment;
	}

	public ScreenMetrics getScreenInfo() {
		return screenInfo;
	}

	public BroadcastDispatcher getBroadcastDispatcher() {
		return broadcastDispatcher;
	}

	/** 启动时的状态：enabled为报警推送可用 */
	public StartupFlags getStartupFlags() {
		return startupFlags;
	}
}
