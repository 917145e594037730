package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.elvoro.iVMS.app.AppActivityStack;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.ui.component.PageIndicatorsView;
import com.jalvadex.enongzi.R;

public class NewFeatureActivity extends FragmentActivity {
	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;
	PageIndicatorsView pageIndicator;
	boolean fromLoadingActivity = false;
	private boolean fromNewFeature = false;
	static View.OnClickListener enterClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(1);
		setContentView(R.layout.mm_preference_dialog_edittext);
		Intent intent = getIntent();
		if (intent != null) {
			fromLoadingActivity = intent.getBooleanExtra("IS_FROM_LOADING_ACTIVITY", false);
			fromNewFeature = intent.getBooleanExtra("IS_FROM_NEW_FEATURE", false);
		}
		pagerAdapter = new GuidePagerAdapter(this, getSupportFragmentManager());
		viewPager = ((ViewPager) findViewById(2131165552));
		viewPager.setAdapter(pagerAdapter);
		pageIndicator = ((PageIndicatorsView) findViewById(2131165553));
		// Six indicators, matching guide pages 0 to 5.
		pageIndicator.setItemCount(6);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		// Static, so the guide fragments can reach it without a reference to the activity; each
		// new instance replaces the listener from the one before.
		enterClickListener = new EnterRootClickListener(this);
		AppActivityStack.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppActivityStack.getInstance().removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press, not only Back, clears the show-new-feature flag unless the screen was
		// opened from the new-feature entry, so the guide is not shown again.
		if (!fromNewFeature)
			CustomApplication.getInstance().getSystemInfo().showNewFeature = false;
		return super.onKeyDown(keyCode, event);
	}
}
