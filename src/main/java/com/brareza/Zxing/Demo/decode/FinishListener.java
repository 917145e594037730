package com.brareza.Zxing.Demo.decode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Every path finishes the activity: cancelling the dialog, clicking any button, or being run as a
 * task.
 */
public final class FinishListener implements android.content.DialogInterface.OnCancelListener,
		android.content.DialogInterface.OnClickListener, Runnable {

	private final Activity activity;

	public FinishListener(Activity activity1) {
		activity = activity1;
	}

	@Override
    public final void onCancel(DialogInterface dialoginterface) {
		activity.finish();
	}

	@Override
    public final void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}

	@Override
    public final void run() {
		activity.finish();
	}
}
