/*
 * Runs a camera QR scan and routes the decoded text according to the scan_device_qrcode_type
 * extra. The camera opens only once the surface exists and the activity is resumed. onResume opens
 * it directly when hasSurface is already true; otherwise surfaceCreated does. initCamera then
 * creates the CaptureHandler, which onPause stops before closing the camera. handleDecodeResult
 * beeps and vibrates, then lists device entries in ScanResultActivity, forwards the text to
 * EZVIZAddDeviceActivity, or returns it to the caller, and finishes in every branch.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.dalsabex.mobileutility.MobileUtility;
import com.dalsabex.mobileutility.QrDeviceInfo;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.elvoro.iVMS.ui.control.ezviz.EZVIZAddDeviceActivity;
import com.jalvadex.enongzi.R;
import com.brareza.Zxing.Demo.camera.CameraManager;
import com.brareza.Zxing.Demo.decode.CaptureHandler;
import com.brareza.Zxing.Demo.decode.InactivityTimer;
import com.brareza.Zxing.Demo.view.ViewfinderView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Scans QR codes with the camera
 * 
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

	/** Whether there is a surface */
	private boolean hasSurface;
	
	/** The decoding format(s) */
	private Vector decodeFormats;
	
	/** The character-set */
	private String characterSet;
	
	/** The viewfinder view */
	private ViewfinderView viewfinderView;
	
	/** The status view */
	private TextView statusView;
	
	/** The handler of decoder */
	private CaptureHandler decodeHandler;
	
	/** Timer to idle the application */
	private InactivityTimer inactivityTimer;
	
	/** The player to play beep */
	private MediaPlayer mediaPlayer;
	
	/** Whether to play beep */
	private boolean playBeep;
	
	/** Whether to vibrate */
	private boolean vibrate;

	/** The scan layout */
	LinearLayout scanLayout;
	
	/** The scan button */
	Button scanButton;
	
	/**
	 * Replaced in onCreate by the launching intent, so the returned result is that intent plus the
	 * decoded text.
	 */
	private Intent resultIntent=new Intent();
	
	// 萤石云
	private boolean isEzviz=false;
	
	private Handler handler = new Handler();
	
	/** The scanning type */
	private String scanType = null;
	
	/**
	 * One listener shared by every title and scan button wired in onCreate.
	 */
	View.OnClickListener clickListener = new CaptureClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sy_fj_main);
		
		// Initialize the camera manager
		CameraManager.init(this);
		
		resultIntent=getIntent();
		
		titleBar.setVisibility(View.GONE);
		// The screen has its own title bar in its layout.
		titleText = (TextView) findViewById(R.id.darkseagreen);
		leftButton = (Button) findViewById(R.id.mediumpurple);
		rightButton = (Button) findViewById(R.id.lightgreen);
		
		// The scan type picks which buttons are wired here and which branch handleDecodeResult
		// takes later; any other value, or none, wires no buttons.
		scanType = resultIntent.getStringExtra("scan_device_qrcode_type");
		if ("EZVIZ".equals(scanType)) {
			isEzviz = true;
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(clickListener);
			rightButton.setOnClickListener(clickListener);
			titleText.setVisibility(View.GONE);
		} else if("local_device".equals(scanType)){
			leftButton.setOnClickListener(clickListener);
			rightButton.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
		}else if("scan_device_info".equals(scanType)){
			leftButton.setOnClickListener(clickListener);
			rightButton.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			
			scanLayout = (LinearLayout) findViewById(R.id.saddlebrown);
			scanLayout.setVisibility(View.VISIBLE);
			scanButton = (Button) findViewById(R.id.darkmagenta);
			scanButton.setOnClickListener(clickListener);
		}
		
		viewfinderView = (ViewfinderView) findViewById(R.id.palegreen);
		statusView = (TextView) findViewById(R.id.darkviolet);
		// Reset so the first surfaceCreated opens the camera.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.cancelTimer();
		inactivityTimer.executor.shutdown();
		// The beep player is null if onResume never built it or its setup failed.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.darkorchid);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not
			// stopped, so the surface still exists.
			// Therefore surfaceCreated() won't be called,
			// so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for
			// surfaceCreated() to init the camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is off unless the ringer is in normal mode; vibration stays on regardless.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// The player is built once and kept across resumes until onDestroy releases it.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// Plays at a tenth of full volume on both channels.
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		vibrate = true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stopping and nulling the decoder lets the next initCamera build a fresh one, since it
		// creates a handler only when none exists.
		if (decodeHandler != null) {
			decodeHandler.quitSynchronously();
			decodeHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guarded so a repeated callback does not open the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Makes the next onResume wait for surfaceCreated instead of opening the camera itself.
		hasSurface = false;
	}
	
	/**
	 * Initialize the camera
	 * 
	 * @param surfaceHolder
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		// Any IO or runtime failure while opening the camera returns early, leaving decodeHandler
		// null, so no decoding starts and getHandler returns null.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// Creates the handler to start the actual decoding
		if (decodeHandler == null) {
			decodeHandler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	/**
	 * Gets the viewfinder view
	 * 
	 * @return The viewfinder view
	 */
	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Open another activity
	 * 
	 * @param packageContext
	 * @param cls
	 */
	public final void openActivity(Context packageContext, Class<?> cls) {
		// Starts the target and finishes this screen; any exception is printed and swallowed,
		// leaving the scanner open if startActivity failed.
		try {
			Intent intent = new Intent();
			intent.setClass(packageContext, cls);
			startActivity(intent);
			this.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deals with the decoded result.
	 * 
	 * @param result
	 */
	public final void handleDecodeResult(final Result result) {
		inactivityTimer.restartTimer();
		
		// The beep plays only when onResume allowed it and the player loaded; vibrate is set true
		// on every resume, giving a 200 ms pulse.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
		
		String resultString = result.getText();
		// The scanned text may carry device credentials, so only its length is logged
		Log.e("SCAN_TWO_DIMENSIONS", "SCAN_TWO_DIMENSIONS : "
				+ (resultString == null ? 0 : resultString.length()));
		if ("scan_device_info".equals(scanType)) {
			List<ScanResultItem> scanList = new ArrayList<ScanResultItem>();
			
			// Each QrDeviceInfo becomes a ScanResultItem, named by its device name or, when that
			// is empty, by its address; a null or empty array sends an empty list.
			QrDeviceInfo[] info = MobileUtility.getInstance().getDeviceList(resultString);
			if(null != info && 0 < info.length){
				ScanResultItem scanResultItem = null;
				for(QrDeviceInfo qrdev : info){
					scanResultItem = new ScanResultItem();
					if (qrdev.getDeviceName().length() > 0) {
						scanResultItem.setName(qrdev.getDeviceName());
					} else {
						scanResultItem.setName(qrdev.getaddress());
					}
					
					scanResultItem.setType(qrdev.getRegType());
					scanResultItem.setSerial(qrdev.getDomainName());
					scanResultItem.setAddress(qrdev.getaddress());
					scanResultItem.setPort(qrdev.getport());
					scanResultItem.setUsername(qrdev.getUserName());
					scanResultItem.setPassword(qrdev.getPassword());
					scanList.add(scanResultItem);
				}
			}
			Intent intent = new Intent(this, ScanResultActivity.class);
			// Cast to Serializable for the extra; the items in the list must be serializable too.
			intent.putExtra("scanlist", (Serializable)scanList);
			startActivity(intent);
		} else if ("EZVIZ".equals(scanType)) {
			
			// Empty text becomes null. Text split on carriage returns keeps the second part when
			// there are three or more parts and the first otherwise, so "A\rB\rC" gives "B" and
			// "A\rB" gives "A".
			if (resultString != null && !"".equals(resultString)) {
				if (resultString.contains("\r"))
				{
					String parts[] = resultString.split("\r");
					if (parts.length > 2)
						resultString = parts[1];
					else
						resultString = parts[0];
				}
			} else {
				resultString = null;
			}

			try {
				Intent intent = new Intent();
				intent.putExtra("EZVIZ", resultString);
				intent.setClass(
						CaptureActivity.this, EZVIZAddDeviceActivity.class);
				CaptureActivity.this.startActivity(intent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else {
			// Here any text with two or more parts keeps the second, so "A\rB" gives "B"; text
			// without a carriage return is kept whole.
			if (resultString != null && !"".equals(resultString)) {
				if (resultString.contains("\r"))
				{
					String parts[] = resultString.split("\r");
					if(parts.length > 1)
						resultString = parts[1];
				}
			} else {
				resultString = null;
			}
			// The text, or null, goes back to the caller in the launching intent under this key.
			resultIntent.putExtra("two_dimension_code_key", resultString);
			setResult(RESULT_CANCELED, resultIntent);
		}
		
		// Every branch ends here by closing the scanner.
		finish();
	}

	/**
	 * Gets the handler of decoder
	 * 
	 * @return
	 */
	public final Handler getHandler() {
		// Null while paused, or when the camera failed to open.
		return decodeHandler;
	}

	/**
	 * This is going to draw the recent obj to the viewfinder view
	 */
	public final void drawViewfinder() {
		viewfinderView.refresh();
	}

	/**
	 * Listener for the completion of the beep player
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new LoopCompletionListener(this);
	
}
