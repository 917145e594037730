/*
 * Runs the scan loop on the UI thread. It starts a DecodeThread and asks CameraManager for preview
 * frames that go to that thread's handler, then reacts to the message codes sent back. The state
 * field gates the loop: a new frame and autofocus are requested only from SUCCESS, and autofocus
 * repeats only in PREVIEW. quitSynchronously ends the loop by stopping the preview, joining the
 * decode thread and dropping queued replies.
 */
package com.brareza.Zxing.Demo.decode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.elvoro.iVMS.ui.control.devices.CaptureActivity;
import com.jalvadex.enongzi.R;
import com.brareza.Zxing.Demo.camera.CameraManager;
import com.brareza.Zxing.Demo.view.ViewfinderResultPointCallback;

import java.util.Vector;

public final class CaptureHandler extends Handler {

	private static final String TAG = CaptureHandler.class.getSimpleName();
	private final CaptureActivity captureActivity;
	private final DecodeThread decodeThread;
	private State state;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	public CaptureHandler(CaptureActivity activity, Vector decodeFormats, String characterSet) {
		captureActivity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet, new ViewfinderResultPointCallback(activity.getViewfinderView()));
		decodeThread.start();
		// Set to SUCCESS first because restartPreviewAndDecode acts only in that state, so this is
		// what lets it request the first frame.
		state = State.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	// message codes are R.id resource ids
	public final void handleMessage(Message message) {
		switch (message.what) {
			case R.id.snow:
			{
				restartPreviewAndDecode();
			}
			break;

			case R.id.floralwhite:
			{
				// Back to SUCCESS so that a later restart message can request a new frame.
				state = State.SUCCESS;
				Bundle bundle = message.getData();
				if (bundle != null) {
					bundle.getParcelable("barcode_bitmap");
				}
				captureActivity.handleDecodeResult((Result) message.obj);
			}
			break;

			case R.id.lemonchiffon:
			{
				state = State.PREVIEW;
				// Stays in the loop by sending another frame to the decode thread, without
				// redrawing the viewfinder or asking for a new focus.
				CameraManager.get().requestPreviewFrame(decodeThread.getHandler());
			}
			break;

			// message.obj must be an Intent.
			case R.id.mistyrose:
			{
				captureActivity.setResult(Activity.RESULT_OK, (Intent) message.obj);
				captureActivity.finish();
			}
			break;

			case R.id.papayawhip:
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) message.obj));
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				captureActivity.startActivity(intent);
			}
			break;

			case R.id.yellow:
			{
				// Autofocus is rescheduled only while a frame is pending, so the focus loop stops
				// after a result or a quit.
				if (state == State.PREVIEW) {
				    CameraManager.get().requestAutoFocus(this);
				}
				break;
			}

			default: {
				break;
			}
		}
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler());
			CameraManager.get().requestAutoFocus(this);
			captureActivity.drawViewfinder();
		}
	}

	public final void quitSynchronously() {
		state = State.DONE;
		CameraManager.get().stopPreview();
		// Sent to the decode thread's handler before join, which waits for that thread to end.
		Message.obtain(decodeThread.getHandler(), R.id.blanchedalmond).sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException interruptedexception) {
		}
		// Drops replies the decode thread queued before it ended, so none of them is handled after
		// quitting.
		removeMessages(R.id.floralwhite);
		removeMessages(R.id.lemonchiffon);
	}
}
