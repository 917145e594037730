/*
 * Base activity that wraps content set through either overridden setContentView in a shared title
 * frame. It keeps AppActivityStack informed: activities are added on create, made current on
 * resume and removed on destroy. Subclasses must call setContentView before using the title bar
 * fields, because they stay null until then.
 */
package com.elvoro.iVMS.ui.control.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppActivityStack;
import com.jalvadex.enongzi.R;

/**
 * 带标题栏的Activity基类：页面布局放在标题栏下的rootLayout中
 */
public class BaseActivity extends Activity {
	public Button leftButton;
	public Button rightButton;
	public TextView titleText;
	public View titleBar;
	public FrameLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppActivityStack.getInstance().addActivity(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the layout root's own params. The view gets
		// match-parent params when it is added to rootLayout.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		// The frame layout replaces the content, and the caller's view goes into rootLayout below
		// the title bar.
		super.setContentView(R.layout.activity_title_frame);
		titleBar = findViewById(R.id.title_bar);
		leftButton = (Button) findViewById(R.id.go_back_layout);
		rightButton = (Button) findViewById(R.id.title_right_button);
		titleText = (TextView) findViewById(R.id.title_text);
		rootLayout = (FrameLayout) findViewById(R.id.root_layout);
		rootLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This is set on each resume, so it tracks the last resumed activity. Nothing here clears
		// it on pause.
		AppActivityStack.getInstance().currentActivity = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppActivityStack.getInstance().removeActivity(this);
	}
}
