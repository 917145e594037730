package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.hikvision.shipin7sdk.bean.req.LoginInfo;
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
		type(root, R.id.mm_pref_title, "judy_1");
		type(root, R.id.mm_style_one_btn_text, "forgot1");
		click(root, R.id.btnLogin);
		waitFor(() -> shown(root, R.id.linearLayout2) && ShadowToast.getTextOfLatestToast() != null);
		click(root, R.id.textView2);
		Intent intent = shadowOf(root).getNextStartedActivity();
		assertEquals("EZVIZ_FORFET_PWD", intent.getStringExtra("Type"));
		EZVIZInputPhone account = Robolectric.buildActivity(EZVIZInputPhone.class, intent).setup().get();
		assertEquals("judy_1", ((TextView) account.findViewById(R.id.transparent)).getText().toString());

		click(account, R.id.padding_line_color);
		waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
		EZVIZInputCode code = next(account, EZVIZInputCode.class);
		assertEquals("13800000041", ((TextView) code.findViewById(R.id.mm_btn_text)).getText().toString());
		type(code, R.id.txt_warnning_color, lastCode("13800000041"));
		click(code, R.id.mm_choice_text_color);
		waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
		EZVIZConfirmPWD confirm = next(code, EZVIZConfirmPWD.class);
		assertFalse(shown(confirm, R.id.deepskyblue));
		type(confirm, R.id.teal, "new_pw1");
		type(confirm, R.id.green, "new_pw1");
		click(confirm, R.id.darkgreen);
		waitFor(confirm::isFinishing);
		assertEquals(2, shadowOf(confirm).getResultCode());

		shadowOf(root).receiveResult(new Intent().setClassName(root, EZVIZInputPhone.class.getName()), 2, null);
		assertEquals(root.getString(2131362158), ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) root.findViewById(R.id.mm_style_one_btn_text)).getText().toString());
		LoginInfo old = new LoginInfo();
		old.setAccount("judy_1");
		old.setPassword("abc123");
		assertFalse(EzvizAccountManager.getInstance().login(false, old));
		assertEquals(101011, ErrorMessages.getInstance().getCode());
		logIn(root, "judy_1", "new_pw1");
	}

	@Test
	public void unknownAccountGetsNoCode() throws Exception {
		AppSettings.getInstance().setPhoneAccount(true);
		Intent intent = new Intent().putExtra("Type", "EZVIZ_FORFET_PWD").putExtra("Account", "nobody_1");
		EZVIZInputPhone account = Robolectric.buildActivity(EZVIZInputPhone.class, intent).setup().get();
		click(account, R.id.padding_line_color);
		waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
				&& org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		assertEquals(account.getString(2131362125),
				shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(null, shadowOf(account).getNextStartedActivity());
	}
}
