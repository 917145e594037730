/*
 * Finishes the given activity from three entry points: a dialog being cancelled, a dialog button
 * being clicked, or the listener being run as a task, which is how InactivityTimer schedules it.
 */
package com.brareza.Zxing.Demo.decode;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishListener implements android.content.DialogInterface.OnCancelListener,
		android.content.DialogInterface.OnClickListener, Runnable {

	private final Activity activity;

	public FinishListener(Activity activity) {
		this.activity = activity;
	}

	@Override
    public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

	@Override
    public final void run() {
		activity.finish();
	}
}
