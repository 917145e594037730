/*
 * Starts a still capture of the current play window and shows its flash feedback. capture checks
 * that external storage is mounted with at least 56 MiB free. It then dispatches two CAPTURE
 * messages in one list: a SurfaceCaptureTask on the window's surface view, followed by a
 * CaptureResultHandler that holds the listener built by initCaptureListener, so that call must
 * come first. The listener, a CaptureCallback, starts a flash animation whose start and end
 * callbacks land here, showing and hiding the flash view, and it keeps the shutter sound player in
 * shutterPlayer.
 */
package com.elvoro.iVMS.ui.control.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.elvoro.iVMS.common.dispatch.Message;
import com.elvoro.iVMS.common.dispatch.MessageDispatcher;
import com.elvoro.iVMS.common.dispatch.MessageType;
import com.elvoro.iVMS.business.capture.CaptureListener;
import com.elvoro.iVMS.business.capture.CaptureResultHandler;
import com.elvoro.iVMS.business.capture.SurfaceCaptureTask;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.component.WindowGroup;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

public class CaptureController implements Animation.AnimationListener{

	protected Context context;
	protected WindowGroup windowGroup;
	public PlayItem playItem;

	private CaptureListener captureListener;

	/**
	 * Shared with CaptureCallback, which releases and replaces it on each capture; null until the
	 * first capture.
	 */
	MediaPlayer shutterPlayer = null;

	public final void initCaptureListener() {
		captureListener = new CaptureCallback(this);
	}

	public final void capture(boolean live) {
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// The cast comes before the multiply so an int block size times an int block count
			// cannot overflow; 2,000,000 blocks of 4096 bytes already exceed the int range.
			long freeSpaceSize = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
			if(freeSpaceSize < 56 * 1024 * 1024) {//sd card space not enough
				ToastHelper.makeText(context, R.string.sd_card_space_not_enough, Toast.LENGTH_SHORT).show();
				return;
			}

			ArrayList<Message> messages = new ArrayList<>();

			SurfaceCaptureTask surfaceCaptureTask = new SurfaceCaptureTask(playItem.container.getSurfaceView(), live);
			Message captureMessage = new Message(MessageType.CAPTURE, false, surfaceCaptureTask);

			CaptureResultHandler captureResultHandler = new CaptureResultHandler(captureListener);
			Message handleMessage = new Message(MessageType.CAPTURE, true, captureResultHandler);

			messages.add(captureMessage);
			messages.add(handleMessage);

			MessageDispatcher.getInstance().dispatch(messages);
		} else {//no storage card
			ToastHelper.makeText(context, R.string.no_storage_card, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hides the flash view once the 300 ms flash has run, and redraws the group so no flash is
		// left on screen.
		playItem.container.getFlashImageView().setVisibility(View.INVISIBLE);

		windowGroup.invalidate();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		playItem.container.getFlashImageView().setVisibility(View.VISIBLE);
		
		windowGroup.invalidate();
	}
}
