/*
 * Screen that lists one device's alarm outputs so the user can switch each one on or off. onCreate
 * looks up the device from the intent's device_db_id, hands its outputs list to
 * AlarmOutputAdapter, and wires the back, close and toggle listeners. MainController's shared
 * shade view is shown in onStart and hidden when the screen is dismissed. Leaving through finish
 * or through a pause ends the activity with RESULT_CANCELED.
 */
package com.elvoro.iVMS.ui.control.liveview.alarmOutput;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elvoro.iVMS.app.AppActivityStack;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.ui.control.main.MainController;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

public class AlarmOutputActivity extends Activity {
	/**
	 * Starts as an empty list, so the screen shows no rows when the id is missing or no device
	 * matches it.
	 */
	ArrayList outputs;
	LocalDeviceInfo device;
	private OutputToggleCallback toggleListener;
	private View contentView;
	AlarmOutputAdapter adapter;
	private LinearLayout containerLayout;
	private ListView listView;
	private RelativeLayout backLayout;
	private View closeView;

	public AlarmOutputActivity() {
		this.outputs = new ArrayList();
		this.contentView = null;
		this.containerLayout = null;
	}

	/**
	 * Sizes the content for the current orientation. In landscape the window goes fullscreen, and
	 * the display height, which is the shorter side there, is used for both the content width and
	 * the container height; for example, a 1920x1080 landscape display gives 1080 for each. In
	 * portrait the content fills its parent and the container takes a fixed dimension.
	 */
	private void updateLayout() {
		ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
		ViewGroup.LayoutParams containerParams = this.containerLayout.getLayoutParams();

		if (CustomApplication.getInstance().getScreenInfo().isLandscape()) {
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			params.width = this.getResources().getDisplayMetrics().heightPixels;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			containerParams.height = params.width;
		} else {
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			containerParams.height = (int) this.getResources().getDimension(R.dimen.alarm_output_content_height);
		}

		this.contentView.setLayoutParams(params);
	}

	/**
	 * Both finish and onPause go through here, so the shade shown in onStart is always hidden
	 * before the activity finishes.
	 */
	private void dismiss() {
		MainController.shadeView.setVisibility(View.GONE);
		this.setResult(RESULT_CANCELED);
		super.finish();
	}

	/**
	 * Back, close and any other call to finish hide the shade first, then apply the exit animation
	 * matching the current orientation.
	 */
	public void finish() {
		this.dismiss();
		if(CustomApplication.getInstance().getScreenInfo().isLandscape()) {
			this.overridePendingTransition(R.anim.slide_out, 2130968579);
		} else {
			this.overridePendingTransition(R.anim.slide_in, R.anim.push_up_in);
		}
	}

	/**
	 * Re-sizes before the framework handles the change, so the content matches the new
	 * orientation.
	 */
	public void onConfigurationChanged(Configuration configuration) {
		this.updateLayout();
		super.onConfigurationChanged(configuration);
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.activity_monitor);
		this.contentView = this.findViewById(R.id.honeydew);
		this.containerLayout = (LinearLayout) this.findViewById(R.id.aliceblue);
		// Must run after contentView and containerLayout are found, because it reads their layout
		// params.
		this.updateLayout();
		this.listView = (ListView) this.findViewById(R.id.lightcoral);
		this.backLayout = (RelativeLayout) this.findViewById(R.id.palegoldenrod);
		this.closeView = this.findViewById(R.id.violet);
		Intent intent = this.getIntent();
		long id = intent.getLongExtra("device_db_id", -1L);
		// -1 is the default returned when the extra is missing, so only ids of 0 or more are
		// looked up.
		if (id > -1L) {
			this.device = DeviceStore.getInstance().getDevice(id);
			if (this.device != null) {
				this.outputs = this.device.getAlarmOutputs();
			}
		}

		this.backLayout.setOnClickListener(new BackClickListener(this));
		this.closeView.setOnClickListener(new CloseClickListener(this));
		this.toggleListener = new OutputToggleListener(this);
		this.adapter = new AlarmOutputAdapter(this, this.outputs, this.toggleListener);
		this.listView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
		// Registered on the app's activity stack here and removed again in onDestroy.
		AppActivityStack.getInstance().addActivity(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		AppActivityStack.getInstance().removeActivity(this);
	}

	/**
	 * Pausing, for example when another screen covers this one, ends the activity instead of
	 * leaving it in the background.
	 */
	protected void onPause() {
		super.onPause();
		this.dismiss();
	}

	protected void onStart() {
		MainController.shadeView.setBackgroundColor(this.getResources().getColor(2131230786));
		MainController.shadeView.setVisibility(View.VISIBLE);
		super.onStart();
	}
}
