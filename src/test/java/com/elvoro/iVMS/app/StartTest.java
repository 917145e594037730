/*
 * Robolectric tests of the launch path through MainActivity. A first run reaches RootActivity by
 * way of the guide, and a later run goes to RootActivity directly. A set password blocks the
 * launch until the right one is entered. A guide opened without the launch extra just closes. The
 * tests that build MainActivity call CustomApplication.onCreate after changing settings and before
 * building it.
 */
package com.elvoro.iVMS.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elvoro.iVMS.ui.control.config.NewFeatureActivity;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.jalvadex.enongzi.MainActivity;
import com.jalvadex.enongzi.R;
import com.jalvadex.enongzi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstRunOpensGuideWhoseLastPageEntersMainScreen() throws Exception {
		// StartApp.launch returns the activity the launch ends on; here that must be RootActivity
		// with its page bar laid out.
		Activity main = StartApp.launch();
		assertTrue(main instanceof RootActivity);
		assertNotNull(main.findViewById(R.id.tab_bar));
	}

	@Test
	public void laterRunOpensMainScreenDirectly() {
		// a second start of the same version: the saved version code is already current
		CustomApplication.getInstance().onCreate();
		// setup runs the create, start and resume steps, so onCreate has already started the next
		// activity.
		Activity loading = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(RootActivity.class.getName(), next.getComponent().getClassName());
		// isFinishing confirms that finish followed startActivity.
		assertTrue(loading.isFinishing());
		RootActivity root = Robolectric.buildActivity(RootActivity.class, next).setup().get();
		assertNotNull(root.getNavigator());
	}

	@Test
	public void anAppPasswordIsAskedForFirstAndOnlyTheRightOneGoesOn() {
		AppSettings.getInstance().setPassword("1234");
		CustomApplication.getInstance().onCreate();
		Activity loading = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A null next activity means nothing started while the dialog is up.
		assertNull(shadowOf(loading).getNextStartedActivity());
		enterPassword("9999");
		assertEquals("Incorrect password.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(loading).getNextStartedActivity());
		enterPassword("1234");
		AppSettings.getInstance().setPassword("");
		assertEquals(RootActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
		assertTrue(loading.isFinishing());
	}

	/** Types the password into the dialog that asks for it and taps OK. */
	private static void enterPassword(String password) {
		// The latest dialog is the one the last retry opened, because each wrong entry creates a
		// new one.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(password);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the queued toast and dialog work before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void guideOpenedFromAboutOnlyCloses() {
		NewFeatureActivity guide = Robolectric.buildActivity(NewFeatureActivity.class).setup().get();
		// The guide was built without the IS_FROM_LOADING_ACTIVITY extra, as when it is opened
		// from elsewhere.
		StartApp.enterFromGuide(guide);
		assertTrue(guide.isFinishing());
		assertEquals(null, shadowOf(guide).getNextStartedActivity());
	}
}
