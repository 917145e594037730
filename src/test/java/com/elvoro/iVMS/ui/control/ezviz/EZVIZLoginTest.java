/*
 * Robolectric tests for the cloud page's login panel. @Before puts the app in phone-account mode
 * with remember-password off, then each test registers through CloudScreens and drives the panel.
 * The tests cover a remembered-password login, a short account and a wrong password being refused,
 * a captcha after three wrong passwords, a lock that leads to the reset wizard, and a menu switch
 * to e-mail accounts. wrongLogin clears toasts before each attempt, so its wait can only see the
 * answer to that attempt.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ImageView;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.business.service.LoginState;
import com.elvoro.iVMS.ui.control.main.MainController;
import com.jalvadex.enongzi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elvoro.iVMS.ui.control.ezviz.CloudScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EZVIZLoginTest {
	@Before
	public void phoneAccounts() {
		AppSettings.getInstance().setPhoneAccount(true);
		AppSettings.getInstance().setRememberPassword(false);
	}

	@Test
	public void loginWithRememberedPasswordTurnsToDeviceList() throws Exception {
		register("alice_1", "13800000001", "abc123");
		Activity root = openCloudPage();
		assertTrue(shown(root, R.id.frameLayout1));
		// This tap turns remember-password on. After the login, the password must be saved.
		click(root, R.id.imageView3);
		// The login uses the phone number, yet the account info must report the user name.
		logIn(root, "13800000001", "abc123");
		assertEquals(LoginState.EZVIZ_LOGIN, EzvizAccountManager.getInstance().getLoginState());
		assertEquals("alice_1", EzvizAccountManager.getInstance().getAccountInfo().user.getIndexCode());
		assertTrue(AppSettings.getInstance().isRememberPassword());
		assertEquals("abc123", AppSettings.getInstance().getSavedPassword());
	}

	@Test
	public void shortAccountAndWrongPasswordAreRefused() throws Exception {
		register("bob_1", "13800000002", "abc123");
		Activity root = openCloudPage();
		// The short account is refused on the page with a toast. linearLayout2 stays hidden here
		// but is shown after the server's refusal below.
		tryLogIn(root, "bob", "abc123");
		assertEquals(root.getString(2131362131), ShadowToast.getTextOfLatestToast());
		assertFalse(shown(root, R.id.linearLayout2));

		tryLogIn(root, "bob_1", "wrong1");
		// The server's answer arrives asynchronously, so the test waits for its toast.
		waitFor(() -> "Incorrect password.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shown(root, R.id.frameLayout1));
		assertTrue(shown(root, R.id.linearLayout2));
		assertEquals(LoginState.EZVIZ_LOGOUT, EzvizAccountManager.getInstance().getLoginState());
	}

	@Test
	public void captchaAskedAfterThreeWrongPasswords() throws Exception {
		register("carol_1", "13800000003", "abc123");
		Activity root = openCloudPage();
		for (int i = 0; i < 3; i++)
			wrongLogin(root, "carol_1");
		assertFalse(shown(root, R.id.mm_style_two_btn_text));
		type(root, R.id.mm_style_one_btn_text, "abc123");
		click(root, R.id.btnLogin);
		// On the fourth attempt the page must ask for a captcha. The wait needs both a captcha
		// logged for this account and its image drawn.
		waitFor(() -> lastCode("carol_1") != null && ((ImageView) root.findViewById(R.id.mm_title_btn_text)).getDrawable() != null);
		assertTrue(shown(root, R.id.mm_style_two_btn_text));
		assertTrue(shown(root, R.id.mm_title_btn_text));

		// logIn retypes account and password but leaves the typed captcha in place.
		type(root, R.id.edit, lastCode("carol_1"));
		logIn(root, "carol_1", "abc123");
	}

	@Test
	public void lockedAccountOffersPasswordReset() throws Exception {
		register("dave_1", "13800000004", "abc123");
		Activity root = openCloudPage();
		for (int i = 0; i < 3; i++)
			wrongLogin(root, "dave_1");
		wrongLogin(root, "dave_1");  // asks for the captcha
		// Including the attempt that asks for the captcha, this makes six wrong passwords. Each
		// round waits for either a new captcha or a dialog.
		for (int i = 0; i < 2; i++) {
			String captcha = lastCode("dave_1");
			type(root, R.id.edit, captcha);
			wrongLogin(root, "dave_1");
			waitFor(() -> !captcha.equals(lastCode("dave_1")) || ShadowAlertDialog.getLatestAlertDialog() != null);
		}
		AlertDialog locked = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(locked);
		assertTrue(locked.isShowing());
		assertEquals(root.getString(2131362065), shadowOf(locked).getMessage().toString());
		locked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The lock dialog's positive button must start the reset wizard for this account.
		Intent reset = shadowOf(root).getNextStartedActivity();
		assertEquals("EZVIZ_FORFET_PWD", reset.getStringExtra("Type"));
		assertEquals("dave_1", reset.getStringExtra("Account"));
	}

	@Test
	public void menuSwitchesToEmailAccounts() throws Exception {
		Activity root = openCloudPage();
		EditText account = root.findViewById(R.id.mm_pref_title);
		assertEquals("Account/Phone Number", account.getHint().toString());
		click(root, R.id.btn_left);
		PopupWindow menu = shadowOf(root.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		// Opening the menu must also show the shared shade view, and picking the entry must hide
		// both.
		assertTrue(MainController.shadeView.getVisibility() == View.VISIBLE);
		menu.getContentView().findViewById(R.id.pop_edit_dmnr).performClick();
		assertFalse(menu.isShowing());
		assertFalse(MainController.shadeView.getVisibility() == View.VISIBLE);
		assertFalse(AppSettings.getInstance().isPhoneAccount());
		assertEquals("Account/E-mail", account.getHint().toString());

		tryLogIn(root, "a@b", "abc123");
		// With e-mail accounts, "a@b" is refused on the page with a different message than the
		// short phone account got.
		assertEquals(root.getString(2131362132), ShadowToast.getTextOfLatestToast());
	}

	private static void wrongLogin(Activity root, String account) throws Exception {
		ShadowToast.reset();
		tryLogIn(root, account, "wrong1");
		// A lock is answered with a dialog instead of a toast, so either one ends the wait.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
	}
}
