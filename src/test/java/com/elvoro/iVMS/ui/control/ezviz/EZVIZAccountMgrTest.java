/*
 * Robolectric tests for the account screen reached from the cloud page's device list. Each test
 * registers a phone account through CloudScreens, opens the cloud page, logs in and taps through
 * to EZVIZAccountMgrActivity. One test checks the shown user and phone, the push toggle, and that
 * a confirmed logout ends the screen with result 2 and puts the cloud page back on its login
 * panel. The other drives the change-password screen through refused inputs, a wrong old password
 * and a success, then checks that both the saved credentials and a server login follow the new
 * password.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.business.service.LoginState;
import com.elvoro.iVMS.error.ErrorMessages;
import com.jalvadex.enongzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elvoro.iVMS.ui.control.ezviz.CloudScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EZVIZAccountMgrTest {
	/** Logs in on the cloud page and taps the account row of the device list panel. */
	private static EZVIZAccountMgrActivity openAccount(Activity root, String account, String password) throws Exception {
		logIn(root, account, password);
		click(root, R.id.result_view);
		// Only the low 16 bits of the request code are compared, so the check holds whatever the
		// upper bits carry. The account screen must be started for result under request code 10.
		ShadowActivity.IntentForResult started = shadowOf(root).peekNextStartedActivityForResult();
		assertEquals(10, started.requestCode & 0xffff);
		return next(root, EZVIZAccountMgrActivity.class);
	}

	@Test
	public void showsAccountTogglesPushAndLogsOut() throws Exception {
		AppSettings.getInstance().setPhoneAccount(true);
		register("kate_1", "13800000051", "abc123");
		Activity root = openCloudPage();
		EZVIZAccountMgrActivity account = openAccount(root, "kate_1", "abc123");
		assertEquals("kate_1", text(account, R.id.mediumturquoise));
		assertEquals("13800000051", text(account, R.id.mediumseagreen));
		// The current push setting is read first, so the check holds whichever way the setting
		// starts.
		boolean push = AppSettings.getInstance().isPushEnabled();
		click(account, R.id.darkslategrey);
		assertEquals(!push, AppSettings.getInstance().isPushEnabled());

		click(account, R.id.darkolivegreen);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm dialog's message must match this string resource, and its positive button
		// carries out the logout.
		assertEquals(account.getString(2131362114), shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(account::isFinishing);
		// Result code 2 is the same value finishWizard in CloudScreens hands back as "done".
		assertEquals(2, shadowOf(account).getResultCode());
		assertEquals(LoginState.EZVIZ_LOGOUT, EzvizAccountManager.getInstance().getLoginState());

		// receiveResult matches the class in this intent to the earlier start for result, so the
		// cloud page's result handling runs as if the account screen had returned.
		shadowOf(root).receiveResult(new Intent().setClassName(root, EZVIZAccountMgrActivity.class.getName()), 2, null);
		idle();
		assertTrue(shown(root, R.id.frameLayout1));
		assertFalse(shown(root, R.id.video_layout));
		// The password field of the login panel must come back empty after logout.
		assertEquals("", text(root, R.id.mm_style_one_btn_text));
	}

	@Test
	public void changePasswordKeepsTheRulesAndSavesTheNewOne() throws Exception {
		AppSettings.getInstance().setPhoneAccount(true);
		register("liam_1", "13800000052", "abc123");
		Activity root = openCloudPage();
		EZVIZAccountMgrActivity account = openAccount(root, "liam_1", "abc123");
		EZVIZChangePWDActivity change = open(account, R.id.royalblue, EZVIZChangePWDActivity.class);
		// Each row holds old password, new password, confirmation and the expected toast. The rows
		// are a five-character old password, a digits-only new password, a new password with '!',
		// and a confirmation that differs.
		String[][] refused = { { "abc12", "new_pw1", "new_pw1", change.getString(2131362063) },
				{ "abc123", "123456", "123456", change.getString(2131362051) },
				{ "abc123", "new_pw!", "new_pw!", change.getString(2131362053) },
				{ "abc123", "new_pw1", "new_pw2", change.getString(2131361833) } };
		for (String[] input : refused) {
			type(change, R.id.springgreen, input[0]);
			type(change, R.id.lime, input[1]);
			type(change, R.id.mediumspringgreen, input[2]);
			click(change, R.id.darkturquoise);
			assertEquals(input[3], ShadowToast.getTextOfLatestToast());
		}
		// Only the old and confirm fields are retyped. The new field still holds "new_pw1" from
		// the last refused row.
		type(change, R.id.springgreen, "wrong12");
		type(change, R.id.mediumspringgreen, "new_pw1");
		click(change, R.id.darkturquoise);
		// Waits until the progress dialog has been replaced by the server's answer.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		assertEquals("Incorrect password.", latestMessage());

		// Old password corrected. The new and confirm fields both still hold "new_pw1", so this
		// submit must succeed.
		type(change, R.id.springgreen, "abc123");
		click(change, R.id.darkturquoise);
		waitFor(change::isFinishing);
		assertEquals(change.getString(2131362062), ShadowToast.getTextOfLatestToast());
		assertEquals("liam_1", AppSettings.getInstance().getSavedUser());
		assertEquals("new_pw1", AppSettings.getInstance().getSavedPassword());
		// The old password now fails, and ErrorMessages must hold code 101011.
		assertFalse(signIn("liam_1", "abc123"));
		assertEquals(101011, ErrorMessages.getInstance().getCode());
		assertTrue(signIn("liam_1", "new_pw1"));
	}
}
