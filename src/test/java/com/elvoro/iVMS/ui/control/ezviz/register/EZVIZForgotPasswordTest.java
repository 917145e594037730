/*
 * Covers password recovery. A failed login offers the recovery wizard with the tried name already
 * filled in, the wizard sets a new password, and afterwards the old password is refused with an
 * error code while the new one logs in. A second test shows that an account nobody registered gets
 * an alert and no next screen.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.Activity;
import android.content.Intent;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.error.ErrorMessages;
import com.jalvadex.enongzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.elvoro.iVMS.ui.control.ezviz.CloudScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EZVIZForgotPasswordTest {
	@Test
	public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
		AppSettings.getInstance().setPhoneAccount(true);
		register("judy_1", "13800000041", "abc123");
		Activity root = openCloudPage();
		// The wrong password makes the login fail, which brings up the layout holding the recovery
		// link; the wait needs both that layout and the failure toast.
		tryLogIn(root, "judy_1", "forgot1");
		waitFor(() -> shown(root, R.id.linearLayout2) && ShadowToast.getTextOfLatestToast() != null);
		EZVIZInputPhone account = startWizard(root, R.id.textView2, "EZVIZ_FORFET_PWD");
		assertEquals("judy_1", text(account, R.id.transparent));

		// The password screen is reached through the number registered above; on this path the
		// deepskyblue view stays hidden and only the two password fields are filled in.
		EZVIZConfirmPWD confirm = passwordScreen(account, "13800000041");
		assertFalse(shown(confirm, R.id.deepskyblue));
		type(confirm, R.id.teal, "new_pw1");
		type(confirm, R.id.green, "new_pw1");
		finishWizard(root, confirm);
		assertEquals(root.getString(2131362158), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(root, R.id.mm_style_one_btn_text));
		// signIn goes around the UI, so the refused old password leaves its error code in
		// ErrorMessages.
		assertFalse(signIn("judy_1", "abc123"));
		assertEquals(101011, ErrorMessages.getInstance().getCode());
		logIn(root, "judy_1", "new_pw1");
	}

	@Test
	public void unknownAccountGetsNoCode() throws Exception {
		AppSettings.getInstance().setPhoneAccount(true);
		Intent intent = new Intent().putExtra("Type", "EZVIZ_FORFET_PWD").putExtra("Account", "nobody_1");
		EZVIZInputPhone account = Robolectric.buildActivity(EZVIZInputPhone.class, intent).setup().get();
		// The code request goes out after the click; the wait skips any progress dialog and stops
		// at the message dialog once it is showing.
		click(account, R.id.padding_line_color);
		waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
				&& org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		assertEquals(account.getString(2131362125),
				latestMessage());
		assertEquals(null, shadowOf(account).getNextStartedActivity());
	}
}
