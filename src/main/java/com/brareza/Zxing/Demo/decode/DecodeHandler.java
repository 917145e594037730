package com.brareza.Zxing.Demo.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.elvoro.iVMS.ui.control.devices.CaptureActivity;
import com.jalvadex.enongzi.R;
import com.brareza.Zxing.Demo.camera.CameraManager;

import java.util.Hashtable;

/**
 * Runs on the decode thread: decodes each preview frame it is given and tells the activity's
 * handler whether a code was found.
 */
final class DecodeHandler extends Handler {

	private final CaptureActivity activity;
	private final MultiFormatReader multiFormatReader;

	/**
	 * Hints are set once. This reader then decodes every frame handled on this thread.
	 */
	DecodeHandler(CaptureActivity activity, Hashtable hints) {
		this.activity = activity;
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case R.id.decode:
				decode((byte[]) message.obj, message.arg1, message.arg2);
				break;
			case R.id.blanchedalmond:
				// Quitting the looper ends the decode thread, and later messages are not handled.
				Looper.myLooper().quit();
				break;
		}
	}

	/**
	 * A found code goes to the activity's handler as R.id.floralwhite with the Result, none as
	 * R.id.lemonchiffon.
	 */
	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
				CameraManager.get().buildLuminanceSource(data, width, height)));
		try {
			rawResult = multiFormatReader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			// no code in this frame
		} finally {
			// Reset in finally so that state from this frame, whether a code was found or not,
			// does not carry into the next one.
			multiFormatReader.reset();
		}
		Handler handler = activity.getHandler();
		// With no handler from the activity, the result is dropped.
		if (handler == null) {
			return;
		}
		if (rawResult != null) {
			Message.obtain(handler, R.id.floralwhite, rawResult).sendToTarget();
		} else {
			Message.obtain(handler, R.id.lemonchiffon).sendToTarget();
		}
	}
}
