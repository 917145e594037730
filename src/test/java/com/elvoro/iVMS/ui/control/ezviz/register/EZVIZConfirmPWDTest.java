/*
 * Checks the screen where a new account picks its name and password once its phone code is
 * verified. Each bad input gets its own toast, the fields filter what is typed, and a name that is
 * already registered gets an alert while the screen stays open. The screen is built straight from
 * the intent the wizard would send, carrying the type, the number and a code requested first from
 * the account manager.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.AlertDialog;
import android.content.Intent;

import com.jalvadex.enongzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elvoro.iVMS.ui.control.ezviz.CloudScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EZVIZConfirmPWDTest {
	private static String submit(EZVIZConfirmPWD confirm, String name, String password, String again) {
		// Resetting first means the returned text comes from this click alone, or is null when the
		// click showed no toast.
		ShadowToast.reset();
		type(confirm, R.id.darkcyan, name);
		type(confirm, R.id.teal, password);
		type(confirm, R.id.green, again);
		click(confirm, R.id.darkgreen);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void nameAndPasswordRulesAndTakenName() throws Exception {
		register("ivan_1", "13800000031", "abc123");
		// The code request for the second number must succeed so that lastCode has a code to put
		// in the intent.
		assertEquals(true, com.elvoro.iVMS.business.ezviz.EzvizAccountManager.getInstance().verifyRegisterCode("x", "13800000032", ""));
		Intent intent = new Intent().putExtra("Type", "EZVIZ_REGISTER").putExtra("VerifyAccount", "13800000032")
				.putExtra("VerifyCode", lastCode("13800000032"));
		EZVIZConfirmPWD confirm = Robolectric.buildActivity(EZVIZConfirmPWD.class, intent).setup().get();

		// In order: a two-letter name, a name made only of underscores, a five-character password,
		// digits only, letters only, and a confirmation that differs in its last character; each
		// input breaks exactly one rule and expects that rule's message.
		assertEquals(confirm.getString(2131362084), submit(confirm, "iv", "abc123", "abc123"));
		assertEquals(confirm.getString(2131362188), submit(confirm, "____", "abc123", "abc123"));
		assertEquals(confirm.getString(2131362063), submit(confirm, "ivan_2", "abc12", "abc12"));
		assertEquals(confirm.getString(2131362052), submit(confirm, "ivan_2", "123456", "123456"));
		assertEquals(confirm.getString(2131362053), submit(confirm, "ivan_2", "abcdef", "abcdef"));
		assertEquals(confirm.getString(2131361833), submit(confirm, "ivan_2", "abc123", "abc124"));
		// typed symbols are kept out of the user name and spaces out of the password
		type(confirm, R.id.darkcyan, "iv-an 3");
		type(confirm, R.id.teal, "ab c12 3");
		assertEquals("ivan3", ((android.widget.EditText) confirm.findViewById(R.id.darkcyan)).getText().toString());
		assertEquals("abc123", ((android.widget.EditText) confirm.findViewById(R.id.teal)).getText().toString());

		// Every rule is met here, but the name was registered at the start of the test, so the
		// refusal comes back from the account check as a dialog rather than a toast.
		submit(confirm, "ivan_1", "abc123", "abc123");
		// ProgressDialog is a subclass of AlertDialog, so the wait skips the progress spinner and
		// stops at the message dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		AlertDialog taken = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(confirm.getString(2131362122), shadowOf(taken).getMessage().toString());
		assertFalse(confirm.isFinishing());
	}
}
