package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.business.ezviz.EzvizDeviceManager;
import com.elvoro.iVMS.device.manager.DeviceCacheManager;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.business.service.LoginState;
import com.hikvision.shipin7sdk.Shipin7NetSDK;
import com.hikvision.shipin7sdk.bean.req.LoginInfo;
import com.hikvision.shipin7sdk.bean.req.RestRegistInfo;
import com.hikvision.shipin7sdk.model.accountmgr.RegisterReq;
import com.jalvadex.enongzi.R;
import com.jalvadex.enongzi.StartApp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the cloud page as a user does and reads the codes the cloud stand-in "sends" from the log. */
public final class CloudScreens {
	/** Starts the app as a new user and taps the cloud page in the page bar. */
	public static Activity openCloudPage() throws Exception {
		if (EzvizAccountManager.getInstance().getLoginState() == LoginState.EZVIZ_LOGIN)
			EzvizAccountManager.getInstance().changeLoginState(true);
		Activity root = StartApp.launch();
		ViewGroup bar = root.findViewById(R.id.tab_bar);
		for (int i = 0; i < bar.getChildCount(); i++) {
			if ("Cloud".contentEquals(((Button) bar.getChildAt(i)).getText()))
				bar.getChildAt(i).performClick();
		}
		idle();
		return root;
	}

	public static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background threads and tasks finish meanwhile). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			idle();
			if (condition.call())
				return;
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.call());
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	public static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Logs in on the cloud page's login panel and waits for the device list panel. */
	public static void logIn(Activity root, String account, String password) throws Exception {
		type(root, R.id.mm_pref_title, account);
		type(root, R.id.mm_style_one_btn_text, password);
		click(root, R.id.btnLogin);
		waitFor(() -> shown(root, R.id.video_layout) && !shown(root, R.id.frameLayout1));
	}

	/** The activity the given one started last, built from its intent. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The last code or captcha the stand-in wrote to its log for this phone, e-mail or index code. */
	public static String lastCode(String to) {
		String code = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Shipin7NetSDK")) {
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
		assertTrue(manager.verifyRegisterCode("seed", phone, ""));
		assertTrue(manager.register(true, userName, password, phone, lastCode(phone), "", "") != null);
	}

	/** Registers an account from another phone, so a login from this one needs an SMS check. */
	public static void registerElsewhere(String userName, String phone, String password) {
		assertTrue(EzvizAccountManager.getInstance().verifyRegisterCode("seed", phone, ""));
		RestRegistInfo info = new RestRegistInfo();
		info.setUserName(userName);
		info.setPassword(password);
		info.setPhoneNumber(phone);
		info.setSmsCode(lastCode(phone));
		info.setEnableFeatureCode(1);
		info.setFeatureCode("another-phone");
		List params = new RegisterReq().buidParams(info);
		assertTrue(new String(Shipin7NetSDK.post(RegisterReq.URL, params)).contains("\"resultCode\":0"));
	}

	/** Logs in the account that owns this cloud device (registered and added the first time) and fetches its devices. */
	public static DeviceInfo ownedDevice(String userName, String phone, String serial) {
		LoginInfo info = new LoginInfo();
		info.setAccount(userName);
		info.setPassword("abc123");
		if (!EzvizAccountManager.getInstance().login(false, info)) {
			register(userName, phone, "abc123");
			assertTrue(EzvizAccountManager.getInstance().login(false, info));
			assertTrue(EzvizDeviceManager.getInstance().addDevice(serial, ""));
		}
		assertTrue(EzvizDeviceManager.getInstance().refreshDevices(false, userName));
		return DeviceCacheManager.getInstance().findDevice(serial);
	}
}
