package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Activity;
import android.content.Intent;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.business.ezviz.EzvizDeviceManager;
import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.business.service.LoginState;
import com.elvoro.iVMS.ui.control.Screens;
import com.elvoro.iVMS.ui.control.ezviz.register.EZVIZConfirmPWD;
import com.elvoro.iVMS.ui.control.ezviz.register.EZVIZInputCode;
import com.elvoro.iVMS.ui.control.ezviz.register.EZVIZInputPhone;
import com.hikvision.shipin7sdk.Shipin7NetSDK;
import com.hikvision.shipin7sdk.bean.req.LoginInfo;
import com.hikvision.shipin7sdk.bean.req.RegisterInfo;
import com.hikvision.shipin7sdk.model.accountmgr.RegisterReq;
import com.jalvadex.enongzi.R;
import com.jalvadex.enongzi.StartApp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the cloud page as a user does and reads the codes the cloud stand-in "sends" from the log. */
public final class CloudScreens extends Screens {
	/** Starts the app as a new user and taps the cloud page in the page bar. */
	public static Activity openCloudPage() throws Exception {
		// A cloud login left over from an earlier test is changed first, so the page opens as it
		// does for a new user.
		if (EzvizAccountManager.getInstance().getLoginState() == LoginState.EZVIZ_LOGIN)
			EzvizAccountManager.getInstance().changeLoginState(true);
		return openPage(StartApp.launch(), "Cloud");
	}

	/** Types account and password on the cloud page's login panel and taps login. */
	public static void tryLogIn(Activity root, String account, String password) {
		type(root, R.id.mm_pref_title, account);
		type(root, R.id.mm_style_one_btn_text, password);
		click(root, R.id.btnLogin);
	}

	/** Logs in on the cloud page's login panel and waits for the device list panel. */
	public static void logIn(Activity root, String account, String password) throws Exception {
		tryLogIn(root, account, password);
		// The list panel is shown and the login panel hidden only once the login has returned.
		waitFor(() -> shown(root, R.id.video_layout) && !shown(root, R.id.frameLayout1));
	}

	/** Taps the login panel's link to the register or reset wizard and opens its first screen, of the given type. */
	public static EZVIZInputPhone startWizard(Activity root, int link, String type) {
		click(root, link);
		Intent intent = shadowOf(root).getNextStartedActivity();
		// The Type extra tells the register wizard from the reset wizard.
		assertEquals(type, intent.getStringExtra("Type"));
		return Robolectric.buildActivity(EZVIZInputPhone.class, intent).setup().get();
	}

	/** Asks the wizard's code for this phone, types it on the code screen: the password screen. */
	public static EZVIZConfirmPWD passwordScreen(EZVIZInputPhone first, String phone) throws Exception {
		EZVIZInputCode code = open(first, R.id.padding_line_color, EZVIZInputCode.class);
		assertEquals(phone, text(code, R.id.mm_btn_text));
		// The code is never shown on the screen; it is taken from the log.
		type(code, R.id.txt_warnning_color, lastCode(phone));
		return open(code, R.id.mm_choice_text_color, EZVIZConfirmPWD.class);
	}

	/** Confirms the password screen and hands its result (2: done) back to the cloud page. */
	public static void finishWizard(Activity root, EZVIZConfirmPWD confirm) throws Exception {
		click(confirm, R.id.darkgreen);
		waitFor(confirm::isFinishing);
		// Result code 2 is what the password screen sets when the wizard is done.
		assertEquals(2, shadowOf(confirm).getResultCode());
		// Robolectric matches this intent by its component to the request the page made for the
		// first wizard screen.
		shadowOf(root).receiveResult(new Intent().setClassName(root, EZVIZInputPhone.class.getName()), 2, null);
	}

	/** The last code or captcha the stand-in wrote to its log for this phone, e-mail or index code. */
	public static String lastCode(String to) {
		String code = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Shipin7NetSDK")) {
			// A code and a captcha are logged in different forms; the loop keeps the last match,
			// or null when none was logged.
			for (String prefix : new String[] { "Code sent to " + to + ": ", "Captcha " + to + ": " }) {
				if (item.msg.startsWith(prefix))
					code = item.msg.substring(prefix.length());
			}
		}
		return code;
	}

	/** The last captcha the stand-in drew, whatever its index code. */
	public static String lastCaptcha() {
		String code = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Shipin7NetSDK")) {
			if (item.msg.startsWith("Captcha "))
				code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
		}
		return code;
	}

	/** Registers an account from this phone through the app's manager, as the register wizard does. */
	public static void register(String userName, String phone, String password) {
		EzvizAccountManager manager = EzvizAccountManager.getInstance();
		// This call logs the code that lastCode reads next.
		assertTrue(manager.verifyRegisterCode("seed", phone, ""));
		assertTrue(manager.register(true, userName, password, phone, lastCode(phone), "", "") != null);
	}

	/** Registers an account from another phone, so a login from this one needs an SMS check. */
	public static void registerElsewhere(String userName, String phone, String password) {
		assertTrue(EzvizAccountManager.getInstance().verifyRegisterCode("seed", phone, ""));
		RegisterInfo info = new RegisterInfo();
		info.setUserName(userName);
		info.setPassword(password);
		info.setPhoneNumber(phone);
		info.setSmsCode(lastCode(phone));
		// A feature code other than this phone's marks the account as registered elsewhere.
		info.setEnableFeatureCode(1);
		info.setFeatureCode("another-phone");
		List params = new RegisterReq().buildParams(info);
		// Posted directly so the feature code is sent as set here; a reply with resultCode 0 means
		// registered.
		assertTrue(new String(Shipin7NetSDK.post(RegisterReq.URL, params)).contains("\"resultCode\":0"));
	}

	/** Logs in through the app's manager, as the cloud page does, without the page. */
	public static boolean signIn(String account, String password) {
		LoginInfo info = new LoginInfo();
		info.setAccount(account);
		info.setPassword(password);
		return EzvizAccountManager.getInstance().login(false, info);
	}

	/** Logs in the phone account that owns this cloud device (registered and added the first time) and fetches its devices. */
	public static DeviceInfo ownedDevice(String userName, String phone, String serial) {
		AppSettings.getInstance().setPhoneAccount(true);
		// Only the first call for a user fails to sign in; it registers, signs in and adds the
		// device. Later calls only sign in.
		if (!signIn(userName, "abc123")) {
			register(userName, phone, "abc123");
			assertTrue(signIn(userName, "abc123"));
			assertTrue(EzvizDeviceManager.getInstance().addDevice(serial, ""));
		}
		assertTrue(EzvizDeviceManager.getInstance().refreshDevices(false, userName));
		return DeviceCacheManager.getInstance().findDevice(serial);
	}
}
