/*
 * Hosts the main screen. onCreate finds the header, panel, bottom bar and title views, publishes
 * the shade view through MainController's static field, builds the tab bar and registers with the
 * app's activity stack. The first page is the live view when the launching intent asks to start
 * playing, and otherwise the lowest page with a fragment. A later intent is only stored in
 * onNewIntent and is handled in onResume, where fragment transactions can be committed again.
 */
package com.elvoro.iVMS.ui.control.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppActivityStack;
import com.elvoro.iVMS.ui.component.RootContainer;
import com.elvoro.iVMS.ui.control.main.BaseFragment;
import com.jalvadex.enongzi.R;

/**
 * 主页面：页签栏与七个页面
 */
public class RootActivity extends FragmentActivity {
	private MainController navigator;
	private FrameLayout headerContainer;
	private FrameLayout viewPanelContainer;
	private FrameLayout bottomBar;
	private TextView titleText;
	private int currentFragmentId = -1;
	/** onNewIntent时页面状态可能已保存，切页等到onResume */
	private boolean startPlayPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_root);
		headerContainer = (FrameLayout) findViewById(R.id.header_container);
		viewPanelContainer = (FrameLayout) findViewById(R.id.view_panel_container);
		bottomBar = (FrameLayout) findViewById(R.id.bottom_bar);
		titleText = (TextView) findViewById(R.id.root_title);
		MainController.shadeView = findViewById(R.id.shade_view);
		navigator = new MainController(this);
		navigator.buildTabs((ViewGroup) findViewById(R.id.tab_bar));
		AppActivityStack.getInstance().addActivity(this);
		// handleStartPlay returns true only when it has already switched to the live view, so the
		// fallback page is shown only in the other case.
		if (!handleStartPlay(getIntent()))
			navigator.showFragment(navigator.firstPage());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so the getIntent() call in onResume sees this intent rather
		// than the one that launched the activity.
		setIntent(intent);
		startPlayPending = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppActivityStack.getInstance().currentActivity = this;
		if (startPlayPending) {
			startPlayPending = false;
			handleStartPlay(getIntent());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppActivityStack.getInstance().removeActivity(this);
	}

	/** 设备信息页的"开始预览"：切到预览页 */
	private boolean handleStartPlay(Intent intent) {
		// A null intent, or any other start_play_type value, leaves the page unchanged and returns
		// false.
		if (intent == null || !"deviceinfo_start_realplay".equals(intent.getStringExtra("start_play_type")))
			return false;
		navigator.showFragment(BaseFragment.FRAGMENT_LIVE_VIEW);
		return true;
	}

	final void setTitleText(CharSequence title) {
		titleText.setText(title);
	}

	public MainController getNavigator() {
		return navigator;
	}

	public FrameLayout getHeaderContainer() {
		return headerContainer;
	}

	public FrameLayout getViewPanelContainer() {
		return viewPanelContainer;
	}

	public RootContainer getRootContainer() {
		// Looked up on each call instead of being cached like the other views.
		return (RootContainer) findViewById(R.id.root_container);
	}

	public FrameLayout getBottomBar() {
		return bottomBar;
	}

	public void setCurrentFragmentId(int fragmentId) {
		currentFragmentId = fragmentId;
	}
}
