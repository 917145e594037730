/*
 * Runs a Looper thread that hosts a DecodeHandler, built with the caller's activity and a hints
 * table. The table holds the barcode formats, an optional character set and the result point
 * callback. Callers reach that handler through getHandler, which blocks until run has created it.
 */
package com.brareza.Zxing.Demo.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.elvoro.iVMS.ui.control.devices.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private final Hashtable hints;
	private Handler handler;
	private final CountDownLatch handlerInitLatch;

	DecodeThread(CaptureActivity activity, Vector decodeFormats, String characterSet,
			ResultPointCallback resultPointCallback) {
		this.activity = activity;
		handlerInitLatch = new CountDownLatch(1);
		hints = new Hashtable(3);
		// A null or empty list falls back to all one-D, QR code and Data Matrix formats together.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector();
			decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
			decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
			decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	final Handler getHandler() {
		try {
			handlerInitLatch.await();
		} catch (InterruptedException interruptedexception) {
		}
		return handler;
	}

	public final void run() {
		// The Looper must be prepared on this thread before the handler is built. The latch is
		// released before loop, because loop does not return while the thread runs.
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		handlerInitLatch.countDown();
		Looper.loop();
	}
}
