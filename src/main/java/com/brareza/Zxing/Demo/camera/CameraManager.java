package com.brareza.Zxing.Demo.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.jalvadex.enongzi.R;

import java.io.IOException;

/**
 * Opens the camera, runs its preview and hands single preview frames to the decoder.
 */
public final class CameraManager implements Camera.PreviewCallback, Camera.AutoFocusCallback {

	/** Delay before the next auto-focus request */
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

	/**
	 * Created once by init and returned by get, which gives null until init has been called.
	 */
	private static CameraManager cameraManager;

	private Camera camera;
	/**
	 * Lets startPreview and stopPreview each act once per preview. Frame and focus requests are
	 * ignored while this is false.
	 */
	private boolean previewing;
	private int previewWidth;
	private int previewHeight;

	/** Handlers waiting for the next preview frame and the next focus result */
	private Handler previewHandler;
	private Handler autoFocusHandler;

	private CameraManager() {
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * Opens the camera and shows its preview on the holder's surface.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// A second call while the camera is open does nothing, so the holder from the first call
		// stays in use.
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			// the scan screen is upright
			camera.setDisplayOrientation(90);
			// Read once per open. Every frame sent to the decoder carries these sizes, so a later
			// change of preview size would not show up here.
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Pending handlers are dropped so that a callback arriving after the stop sends
			// nothing.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewHandler = null;
			autoFocusHandler = null;
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to the handler as message R.id.decode (arg1 width, arg2 height,
	 * obj the frame's bytes).
	 */
	public void requestPreviewFrame(Handler handler) {
		if (camera != null && previewing) {
			previewHandler = handler;
			// One-shot callback: each further frame needs another call to this method.
			camera.setOneShotPreviewCallback(this);
		}
	}

	/**
	 * The handler gets message R.id.yellow a while after the camera has focused.
	 */
	public void requestAutoFocus(Handler handler) {
		if (camera != null && previewing) {
			autoFocusHandler = handler;
			camera.autoFocus(this);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (previewHandler != null) {
			previewHandler.obtainMessage(R.id.decode, previewWidth, previewHeight, data).sendToTarget();
			// Cleared so that one request yields at most one R.id.decode message.
			previewHandler = null;
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (autoFocusHandler != null) {
			// The message is held back for 1500 ms. A handler that asks again when it arrives gets
			// focus at most about every 1.5 s.
			autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(R.id.yellow, success), AUTO_FOCUS_INTERVAL_MS);
			autoFocusHandler = null;
		}
	}

	/**
	 * The frame's luminance (the Y plane of the preview's YUV data).
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// The source covers the whole frame (offset 0,0, full width and height), not only the
		// viewfinder square. false means the image is not mirrored.
		return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
	}
}
