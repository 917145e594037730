/*
 * Guide screen that pages through six feature slides in a ViewPager, with a page indicator set to
 * six items and a page-change listener. Each slide is a GuideFragment built from an index stored
 * in its arguments. Index 5 is the last slide and is the only one that shows the enter button. The
 * button's listener is kept in a static field that onCreate sets and onDestroy clears, so slides
 * can read it while the activity is alive. Intent flags record how the screen was opened, and a
 * key press not marked as coming from the new-feature path turns off the environment's
 * showNewFeature flag.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.elvoro.iVMS.app.AppActivityStack;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.ui.component.PageIndicatorsView;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalvadex.enongzi.R;

public class NewFeatureActivity extends FragmentActivity {
	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;
	PageIndicatorsView pageIndicator;
	boolean fromLoadingActivity = false;
	private boolean fromNewFeature = false;
	/**
	 * Static so that GuideFragment, a static nested class with no reference to the activity, can
	 * reach it. It is null before onCreate and after onDestroy, and a slide built at those times
	 * would attach a null listener.
	 */
	static View.OnClickListener enterClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mm_preference_dialog_edittext);
		Intent intent = getIntent();
		// Both flags stay false when there is no intent or when an extra is missing.
		if (intent != null) {
			fromLoadingActivity = intent.getBooleanExtra("IS_FROM_LOADING_ACTIVITY", false);
			fromNewFeature = intent.getBooleanExtra("IS_FROM_NEW_FEATURE", false);
		}
		pagerAdapter = new GuidePagerAdapter(this, getSupportFragmentManager());
		viewPager = ((ViewPager) findViewById(2131165552));
		viewPager.setAdapter(pagerAdapter);
		pageIndicator = ((PageIndicatorsView) findViewById(2131165553));
		// Six matches the indices 0 to 5 that GuideFragment fills; change both together.
		pageIndicator.setItemCount(6);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		enterClickListener = new EnterRootClickListener(this);
		// Added to the app-wide activity stack here and removed in onDestroy, so each add has a
		// matching remove.
		AppActivityStack.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		enterClickListener = null;
		AppActivityStack.getInstance().removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for every key, not only back; e.g. if the screen is opened without
		// IS_FROM_NEW_FEATURE, any key press sets showNewFeature to false.
		if (!fromNewFeature)
			CustomApplication.getInstance().getAppEnvironment().showNewFeature = false;
		return super.onKeyDown(keyCode, event);
	}

	public static class GuideFragment extends Fragment {
		private int index;

		/**
		 * Keeps the index in the arguments bundle, which the framework keeps when it recreates the
		 * fragment, rather than in a constructor parameter.
		 */
		public static GuideFragment newInstance(int index) {
			GuideFragment fragment = new GuideFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("INDEX", index);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Missing arguments fall back to index 0, the first slide.
			if (getArguments() != null)
				index = getArguments().getInt("INDEX");
			else
				index = 0;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.mm_preference_image, container, false);
			TextView titleText = (TextView) view.findViewById(2131165555);
			TextView descriptionText = (TextView) view.findViewById(2131165556);
			ImageView imageView = (ImageView) view.findViewById(2131165554);
			Button enterButton = (Button) view.findViewById(2131165557);
			// Only the last page shows the enter button
			if (index == 5) {
				enterButton.setVisibility(View.VISIBLE);
				enterButton.setOnClickListener(NewFeatureActivity.enterClickListener);
			} else {
				enterButton.setVisibility(View.INVISIBLE);
			}
			// Indices outside 0 to 5 return the inflated layout without text or image, with the
			// enter button invisible.
			switch (index) {
			default:
				return view;
			case 0:
				titleText.setText(2131362168);
				descriptionText.setText(2131362169);
				imageView.setImageResource(R.drawable.toux03);
				return view;
			case 1:
				titleText.setText(2131362170);
				descriptionText.setText(2131362171);
				imageView.setImageResource(R.drawable.toux03_1);
				return view;
			case 2:
				titleText.setText(2131362172);
				descriptionText.setText(2131362173);
				imageView.setImageResource(R.drawable.txt_borad_bg);
				return view;
			case 3:
				titleText.setText(2131362174);
				descriptionText.setText(2131362175);
				imageView.setImageResource(R.drawable.wheel_bg);
				return view;
			case 4:
				titleText.setText(2131362176);
				descriptionText.setText(2131362177);
				imageView.setImageResource(R.drawable.wheel_val);
				return view;
			case 5:
				titleText.setText(2131362178);
				descriptionText.setText(2131362180);
				imageView.setImageResource(R.drawable.zxxt);
				return view;
			}
		}
	}
}
