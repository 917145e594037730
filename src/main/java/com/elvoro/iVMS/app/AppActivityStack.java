/*
 * Process-wide list of live activities in the order they were added. currentActivity tracks the
 * most recently added one that has not been removed.
 */
package com.elvoro.iVMS.app;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 应用的Activity栈，currentActivity为最上面的Activity
 */
public final class AppActivityStack {
	private static AppActivityStack instance = null;
	private final ArrayList<Activity> activities = new ArrayList<Activity>();
	public Activity currentActivity = null;

	public static synchronized AppActivityStack getInstance() {
		if (instance == null) {
			instance = new AppActivityStack();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
		currentActivity = activity;
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
		// After a removal, the last remaining entry becomes current, or null when the list is
		// empty. If the same activity was added twice, only its first occurrence is removed.
		currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}
}
