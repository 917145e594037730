/*
 * Finishes the activity after 300 seconds unless restartTimer or cancelTimer is called first. The
 * finish task runs on a single daemon thread.
 */
package com.brareza.Zxing.Demo.decode;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class InactivityTimer {

	public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
	private final Activity activity;
	private ScheduledFuture inactivityFuture;

	public InactivityTimer(Activity activity) {
		inactivityFuture = null;
		this.activity = activity;
		restartTimer();
	}

	public final void restartTimer() {
		// Cancelling first keeps at most one finish task pending, so each call pushes the deadline
		// a full 300 seconds out.
		cancelTimer();
		inactivityFuture = executor.schedule(new FinishListener(activity), 300L, TimeUnit.SECONDS);
	}

	public final void cancelTimer() {
		if (inactivityFuture != null) {
			inactivityFuture.cancel(true);
			inactivityFuture = null;
		}
	}
}
