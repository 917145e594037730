/*
 * Runs the cloud page's login from a phone the account does not yet trust, through the SMS check
 * screen. loginAsksSmsCheck catches the intent the login starts for a result, builds the screen
 * from it and waits until a code has gone out. verify enters a code, waits for the screen to
 * finish and passes its result code back to the cloud page by hand, because Robolectric does not
 * deliver results between activities. The tests then check the login state and which layout the
 * cloud page shows.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Activity;
import android.content.Intent;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.business.service.LoginState;
import com.jalvadex.enongzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.elvoro.iVMS.ui.control.ezviz.CloudScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EZVIZVerifySMSTest {
	/** Logs in from this phone, which the account does not trust yet, and opens the SMS check the page asks for. */
	private static EZVIZVerifySMSActivity loginAsksSmsCheck(Activity root, String account) throws Exception {
		tryLogIn(root, account, "abc123");
		// The login answers some time after the click, so this polls until the page has started an
		// activity for a result; the next two asserts pin it to the SMS screen for the same
		// account.
		waitFor(() -> shadowOf(root).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(root).getNextStartedActivityForResult();
		assertEquals(EZVIZVerifySMSActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(account, started.intent.getStringExtra("LoginName"));
		EZVIZVerifySMSActivity sms = Robolectric.buildActivity(EZVIZVerifySMSActivity.class, started.intent).setup().get();
		// Waiting for codeSent ensures a code exists before a test reads it back with lastCode.
		waitFor(() -> sms.codeSent);
		return sms;
	}

	/** Types the code, verifies, and hands the screen's result back to the cloud page. */
	private static void verify(Activity root, EZVIZVerifySMSActivity sms, String code) throws Exception {
		type(sms, R.id.code_edit, code);
		click(sms, R.id.verify_button);
		waitFor(sms::isFinishing);
		sms.countdown = 0;
		// receiveResult finds the pending request by comparing intents without their extras, so an
		// intent that names only the SMS screen's class matches the one the page started; no
		// result data is passed.
		Intent request = new Intent().setClassName(root, EZVIZVerifySMSActivity.class.getName());
		shadowOf(root).receiveResult(request, shadowOf(sms).getResultCode(), null);
		idle();
	}

	@Test
	public void newPhoneLogsInAfterSmsCode() throws Exception {
		AppSettings.getInstance().setPhoneAccount(true);
		registerElsewhere("erin_1", "13800000011", "abc123");
		Activity root = openCloudPage();
		EZVIZVerifySMSActivity sms = loginAsksSmsCheck(root, "erin_1");
		assertEquals(sms.getString(2131362068), text(sms, R.id.hint_text));
		assertTrue(text(sms, R.id.send_code_text).startsWith(sms.getString(2131362056) + "("));
		verify(root, sms, lastCode("13800000011"));
		assertEquals(0, shadowOf(sms).getResultCode());
		assertEquals(LoginState.EZVIZ_LOGIN, EzvizAccountManager.getInstance().getLoginState());
		assertTrue(shown(root, R.id.video_layout));
	}

	@Test
	public void wrongOrExpiredSmsCodeShowsItsError() throws Exception {
		registerElsewhere("fred_1", "13800000012", "abc123");
		Activity root = openCloudPage();
		EZVIZVerifySMSActivity sms = loginAsksSmsCheck(root, "fred_1");
		// Any code other than the last one sent is wrong: if that code happens to be 000000 the
		// test sends 111111, otherwise 000000, so this case can never hit the right code by
		// chance.
		verify(root, sms, "000000".equals(lastCode("13800000012")) ? "111111" : "000000");
		// A wrong code finishes the screen with its own result code and toast; the expired case
		// below gets a different code.
		assertEquals(101010, shadowOf(sms).getResultCode());
		assertEquals(root.getString(2131362057), ShadowToast.getTextOfLatestToast());

		sms = loginAsksSmsCheck(root, "fred_1");
		// A second round opens a fresh SMS screen and moves the clock six minutes on before
		// entering the correct code, which this test expects to count as expired and to end logged
		// out.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
		verify(root, sms, lastCode("13800000012"));
		assertEquals(101012, shadowOf(sms).getResultCode());
		assertEquals(LoginState.EZVIZ_LOGOUT, EzvizAccountManager.getInstance().getLoginState());
		assertTrue(shown(root, R.id.frameLayout1));
	}
}
