package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppSettings;
import com.jalvadex.enongzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elvoro.iVMS.ui.control.ezviz.CloudScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EZVIZRegisterTest {
	/** Taps "Register" on the cloud page's login panel and opens the wizard's first screen. */
	private static EZVIZInputPhone openRegister(Activity root) {
		click(root, R.id.textArea);
		Intent intent = shadowOf(root).getNextStartedActivity();
		assertEquals("EZVIZ_REGISTER", intent.getStringExtra("Type"));
		return Robolectric.buildActivity(EZVIZInputPhone.class, intent).setup().get();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void registerByPhoneThenLogIn() throws Exception {
		AppSettings.getInstance().setPhoneAccount(true);
		Activity root = openCloudPage();
		EZVIZInputPhone phone = openRegister(root);
		type(phone, R.id.transparent, "13800000021");
		click(phone, R.id.padding_line_color);
		waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
		EZVIZInputCode code = next(phone, EZVIZInputCode.class);
		assertEquals("13800000021", ((TextView) code.findViewById(R.id.mm_btn_text)).getText().toString());
		type(code, R.id.txt_warnning_color, lastCode("13800000021"));
		click(code, R.id.mm_choice_text_color);
		waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
		EZVIZConfirmPWD confirm = next(code, EZVIZConfirmPWD.class);
		type(confirm, R.id.darkcyan, "gina_1");
		type(confirm, R.id.teal, "abc123");
		type(confirm, R.id.green, "abc123");
		click(confirm, R.id.darkgreen);
		waitFor(confirm::isFinishing);
		assertEquals(2, shadowOf(confirm).getResultCode());

		shadowOf(root).receiveResult(new Intent().setClassName(root, EZVIZInputPhone.class.getName()), 2, null);
		assertEquals(root.getString(2131362157), ShadowToast.getTextOfLatestToast());
		logIn(root, "gina_1", "abc123");
	}

	@Test
	public void registerByEmailNeedsTheCaptcha() throws Exception {
		AppSettings.getInstance().setPhoneAccount(false);
		Activity root = openCloudPage();
		EZVIZInputPhone email = openRegister(root);
		waitFor(() -> ((ImageView) email.findViewById(R.id.right_column_bk)).getDrawable() != null);
		type(email, R.id.transparent, "not-an-email");
		type(email, R.id.txt_show_color, "0000");
		click(email, R.id.padding_line_color);
		assertEquals(email.getString(2131362120), ShadowToast.getTextOfLatestToast());

		type(email, R.id.transparent, "hana@mail.com");
		String shown = lastCaptcha();
		type(email, R.id.txt_show_color, "0000".equals(shown) ? "1111" : "0000");
		click(email, R.id.padding_line_color);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(email.getString(2131361832), message(ShadowAlertDialog.getLatestAlertDialog()));

		waitFor(() -> shown(email, R.id.right_column_bk));  // a new captcha is shown
		type(email, R.id.txt_show_color, lastCaptcha());
		click(email, R.id.padding_line_color);
		waitFor(() -> shadowOf(email).peekNextStartedActivity() != null);
		EZVIZInputCode code = next(email, EZVIZInputCode.class);
		assertEquals(code.getString(2131362069), ((TextView) code.findViewById(R.id.mm_actbtn_text)).getText().toString());
		assertTrue(lastCode("hana@mail.com") != null);
	}
}
