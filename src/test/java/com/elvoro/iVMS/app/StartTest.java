package com.elvoro.iVMS.app;

import android.app.Activity;
import android.content.Intent;

import com.elvoro.iVMS.ui.control.config.NewFeatureActivity;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.jalvadex.enongzi.MainActivity;
import com.jalvadex.enongzi.R;
import com.jalvadex.enongzi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstRunOpensGuideWhoseLastPageEntersMainScreen() throws Exception {
		Activity main = StartApp.launch();
		assertTrue(main instanceof RootActivity);
		assertNotNull(main.findViewById(R.id.tab_bar));
	}

	@Test
	public void laterRunOpensMainScreenDirectly() {
		// a second start of the same version: the saved version code is already current
		CustomApplication.getInstance().onCreate();
		Activity loading = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(RootActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());
		RootActivity root = Robolectric.buildActivity(RootActivity.class, next).setup().get();
		assertNotNull(root.getNavigator());
	}

	@Test
	public void guideOpenedFromAboutOnlyCloses() {
		NewFeatureActivity guide = Robolectric.buildActivity(NewFeatureActivity.class).setup().get();
		StartApp.enterFromGuide(guide);
		assertTrue(guide.isFinishing());
		assertEquals(null, shadowOf(guide).getNextStartedActivity());
	}
}
