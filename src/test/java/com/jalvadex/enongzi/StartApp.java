package com.jalvadex.enongzi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app under Robolectric as Android would, follows it to the main screen and prints that screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/** Starts the manifest's MAIN/LAUNCHER activity, then each activity it opens, as a new user; returns the main screen. */
	public static Activity launch() throws Exception {
		// the host's media player plays the app's sounds (its raw resources); Robolectric's plays a source it has been told of
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first activity that answers MAIN/LAUNCHER in this package; if there is none,
		// get(0) throws.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
		// With an explicit component, the loop reads this intent the same way as the intents the
		// app starts.
		intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		Activity activity = null;
		while (intent != null) {
			// setup() creates, starts and resumes the activity and makes it visible. Robolectric
			// only records the activities an app starts, so each one is built here in turn.
			activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// A screen that shows the guide pager is paged through and entered before its next
			// started activity is read.
			if (activity.findViewById(R.id.guide_view_pager) != null)
				enterFromGuide(activity);
			// This is null once an activity starts no other. That ends the loop, with that
			// activity as the main screen.
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return activity;
	}

	/** Pages the new-feature guide to its last page and taps the enter button shown there. */
	public static void enterFromGuide(Activity activity) {
		ViewPager guide = activity.findViewById(R.id.guide_view_pager);
		// The last page is count - 1: with 3 pages, item 2.
		guide.setCurrentItem(guide.getAdapter().getCount() - 1);
		// Runs the main looper's pending work, so the page change and its layout are done before
		// the pages are searched.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The pager keeps neighbouring pages as children too. Each must hold an enter button, and
		// only the visible one is clicked.
		for (int i = 0; i < guide.getChildCount(); i++) {
			android.view.View enter = guide.getChildAt(i).findViewById(R.id.guide_enter_button);
			if (enter.getVisibility() == android.view.View.VISIBLE)
				enter.performClick();
		}
	}

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		System.out.println("Screen: " + screen.getClass().getName());
		System.out.println("Title: " + ((TextView) screen.findViewById(R.id.root_title)).getText());
		ViewGroup bar = screen.findViewById(R.id.tab_bar);
		for (int i = 0; i < bar.getChildCount(); i++)
			System.out.println("Page: " + ((Button) bar.getChildAt(i)).getText() + (bar.getChildAt(i).isSelected() ? " (shown)" : ""));
	}

	public static void main(String[] args) {
		// Exit code 0 when every test passes, else 1, so the class also runs as a plain program.
		System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
	}
}
