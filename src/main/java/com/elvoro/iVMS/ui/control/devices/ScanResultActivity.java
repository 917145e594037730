/*
 * Shows the devices from a QR scan, passed in the "scanlist" extra, and lets the user pick some to
 * add. The confirm layout builds a LocalDeviceInfo for each selected ScanResultItem, stores them
 * through DeviceStore and submits one AddDeviceTask per stored device to the shared TaskExecutor
 * pool. pendingCount, syncLock and handler are shared with those tasks: each task counts down
 * under syncLock, and the last one posts the closing step through handler to the main thread. The
 * back icon and rescan text reopen capture and close this screen.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.common.DialogHelper;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScanResultActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Built in onCreate over scanResults, so list clicks and this screen work on the same items.
	 */
	ScanResultAdapter adapter;
	List scanResults = new ArrayList();
	/**
	 * Number of AddDeviceTask runs still to finish.
	 */
	int pendingCount;
	/**
	 * Lock object that guards pendingCount for all tasks started by one confirm tap.
	 */
	String syncLock = "lock";
	/**
	 * Created while the activity is built on the main thread, so runnables posted to it run there
	 * and may touch views.
	 */
	Handler handler = new Handler();
	Dialog progressDialog;

	TextView selectedCountView;
	private ListView resultList;

	private LinearLayout confirmLayout;
	private RelativeLayout emptyLayout;
	private ImageView backIcon;
	private TextView rescanText;

	/**
	 * Opens capture in the mode for scanning device info; both callers finish this screen right
	 * after.
	 */
	private void startQrCapture() {
		Intent intent = new Intent(this, CaptureActivity.class);
		intent.putExtra("scan_device_qrcode_type", "scan_device_info");
		startActivity(intent);
	}

	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			return;
		case R.id.lc_ex:
			startQrCapture();
			finish();
			return;
		case R.id.lc_ex_text: {
			startQrCapture();
			finish();
			return;
		}
		case R.id.anim_layout: {
			// With an empty result list the tap does nothing.
			if (scanResults.size() > 0) {
				ArrayList<LocalDeviceInfo> arr = new ArrayList<LocalDeviceInfo>();
				Iterator localIterator = scanResults.iterator();
				while (localIterator.hasNext()) {
					ScanResultItem scanResultItem = (ScanResultItem) localIterator
							.next();
					if (scanResultItem.isSelected()) {
						LocalDeviceInfo deviceInfo2 = new LocalDeviceInfo();
						deviceInfo2.setName(scanResultItem.getName());
						// Type 0 maps to registerMode 1 with domain address and port. Type 3 maps
						// to registerMode 0 with server address, port and serial. Every other type
						// maps to registerMode 2.
						if (scanResultItem.getType() == 0) {
							deviceInfo2.registerMode = 1;
							deviceInfo2.address = scanResultItem
									.getAddress();
							deviceInfo2.port = scanResultItem.getPort();
						} else if (scanResultItem.getType() == 3) {
							deviceInfo2.registerMode = 0;
							deviceInfo2.serverAddress = scanResultItem
									.getAddress();
							deviceInfo2.serverPort = scanResultItem.getPort();
							deviceInfo2.deviceMarker = scanResultItem
									.getSerial();

						} else {
							deviceInfo2.registerMode = 2;
							deviceInfo2.serverAddress = scanResultItem
									.getAddress();
							deviceInfo2.serverPort = scanResultItem.getPort();
							deviceInfo2.deviceMarker = scanResultItem
									.getSerial();
						}
						deviceInfo2.setUserName(scanResultItem.getUsername());
						deviceInfo2.setPassword(scanResultItem.getPassword());
						arr.add(deviceInfo2);
					}
				}
				// Nothing selected: a toast is shown and nothing is stored.
				if (arr.size() == 0) {
					ToastHelper.makeText(this, getResources().getString(2131362130),Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// This dialog is dismissed by AddDeviceDoneRunnable, or further down when no
				// device was stored.
				progressDialog = DialogHelper.createProgressDialog(this);
				// The returned list is taken as the devices that were stored; a size below arr's
				// means some failed.
				ArrayList<LocalDeviceInfo> local = DeviceStore.getInstance()
						.addDevices(arr);
				// some devices could not be stored: show the last error
				if (arr.size() > local.size()) {
					int errorCode = ErrorMessages.getInstance().getCode();
					String str = ErrorMessages.getInstance()
							.getErrorMessage(errorCode);
					ToastHelper.makeText(this, str,Toast.LENGTH_SHORT).show();
				}
				// Set before any task is submitted, so no task counts down from an old value. For
				// example, three stored devices give a count of 3 and three tasks.
				pendingCount = local.size();
				if (pendingCount > 0) {
					Iterator localIterator2 = local.iterator();
					while (true) {
						if (!localIterator2.hasNext())
							return;
						LocalDeviceInfo deviceInfo2 = (LocalDeviceInfo) localIterator2
								.next();
						TaskExecutor.getInstance().execute(
								new AddDeviceTask(this, deviceInfo2));
					}
				} else {
					progressDialog.dismiss();
					ToastHelper.makeText(this, getResources().getString(2131362163), Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				return;
			}
		}

		// A tap on this id only closes the screen.
		case 2131165730: {
			finish();
		}
		}
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.smres_sb);

		this.leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
		this.rightButton.setVisibility(View.GONE);
		this.titleText.setText(2131362148);

		this.confirmLayout = ((LinearLayout) findViewById(R.id.anim_layout));
		this.emptyLayout = ((RelativeLayout) findViewById(R.id.uclientall));
		this.backIcon = ((ImageView) findViewById(R.id.lc_ex));
		this.rescanText = ((TextView) findViewById(R.id.lc_ex_text));
		this.selectedCountView = ((TextView) findViewById(R.id.lc_text));
		this.resultList = ((ListView) findViewById(R.id.lc_corp));
		// The caller must put a List of ScanResultItem under "scanlist"; its items are copied one
		// by one into scanResults.
		List localList = (List) getIntent().getSerializableExtra("scanlist");
		for (int k = 0; k < localList.size(); k += 1) {
			scanResults.add((ScanResultItem) localList.get(k));
		}

		adapter = new ScanResultAdapter(this, scanResults);
		this.resultList.setAdapter(adapter);
		// An empty scan hides the list and shows the empty layout instead.
		if (scanResults.size() == 0) {
			this.resultList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			this.resultList.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}

		resultList.setOnItemClickListener(new ScanResultItemClickListener(this));

		rescanText.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
	}
}
