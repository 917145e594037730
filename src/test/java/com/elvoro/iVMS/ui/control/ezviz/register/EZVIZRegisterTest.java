/*
 * Registers accounts through the cloud page's wizard. With phone accounts on, a number, its code,
 * a name and a password end in a success toast and a working login. With phone accounts off, the
 * first screen takes an email address and a captcha. A malformed address is refused by toast, a
 * wrong captcha by an alert followed by a new captcha, and the right answer opens the code screen
 * with a code issued for that address.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.Activity;
import android.widget.ImageView;

import com.elvoro.iVMS.app.AppSettings;
import com.jalvadex.enongzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elvoro.iVMS.ui.control.ezviz.CloudScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EZVIZRegisterTest {
	@Test
	public void registerByPhoneThenLogIn() throws Exception {
		AppSettings.getInstance().setPhoneAccount(true);
		Activity root = openCloudPage();
		EZVIZInputPhone phone = startWizard(root, R.id.textArea, "EZVIZ_REGISTER");
		type(phone, R.id.transparent, "13800000021");
		EZVIZConfirmPWD confirm = passwordScreen(phone, "13800000021");
		type(confirm, R.id.darkcyan, "gina_1");
		type(confirm, R.id.teal, "abc123");
		type(confirm, R.id.green, "abc123");
		finishWizard(root, confirm);
		assertEquals(root.getString(2131362157), ShadowToast.getTextOfLatestToast());
		logIn(root, "gina_1", "abc123");
	}

	@Test
	public void registerByEmailNeedsTheCaptcha() throws Exception {
		AppSettings.getInstance().setPhoneAccount(false);
		Activity root = openCloudPage();
		EZVIZInputPhone email = startWizard(root, R.id.textArea, "EZVIZ_REGISTER");
		// The captcha image loads after the screen opens, so nothing is typed until its drawable
		// is set.
		waitFor(() -> ((ImageView) email.findViewById(R.id.right_column_bk)).getDrawable() != null);
		type(email, R.id.transparent, "not-an-email");
		type(email, R.id.txt_show_color, "0000");
		click(email, R.id.padding_line_color);
		assertEquals(email.getString(2131362120), ShadowToast.getTextOfLatestToast());

		type(email, R.id.transparent, "hana@mail.com");
		String shown = lastCaptcha();
		// Whatever captcha is shown, this answer differs from it: 1111 if the captcha reads 0000,
		// otherwise 0000.
		type(email, R.id.txt_show_color, "0000".equals(shown) ? "1111" : "0000");
		click(email, R.id.padding_line_color);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(email.getString(2131361832), latestMessage());

		waitFor(() -> shown(email, R.id.right_column_bk));  // a new captcha is shown
		// lastCaptcha is read again because the failed attempt replaced the captcha.
		type(email, R.id.txt_show_color, lastCaptcha());
		EZVIZInputCode code = open(email, R.id.padding_line_color, EZVIZInputCode.class);
		assertEquals(code.getString(2131362069), text(code, R.id.mm_actbtn_text));
		assertTrue(lastCode("hana@mail.com") != null);
	}
}
