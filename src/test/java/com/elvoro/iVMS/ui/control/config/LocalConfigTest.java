/*
 * Tests the Settings page of the main screen and the screens it opens: the app password, traffic
 * statistics, the Wi-Fi QR form, help, about and the new feature guide. Before each test, restart
 * acts as a new start of the app: it closes the database helper, clears the static instance field
 * of five singleton classes by reflection and reruns the application's onCreate. The main screen
 * is then built with its Settings page open. Tests call restart again to show that values are kept
 * in storage, and the password is blanked after each test so later tests start without one.
 */
package com.elvoro.iVMS.ui.control.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppContextHolder;
import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.base.constant.PasswordMode;
import com.elvoro.iVMS.common.config.AppConfig;
import com.elvoro.iVMS.data.statistics.DataStatisticsStore;
import com.elvoro.iVMS.database.DatabaseManager;
import com.elvoro.iVMS.entity.WifiNetworkConfig;
import com.elvoro.iVMS.manager.wifi.WifiConfigStore;
import com.elvoro.iVMS.ui.component.PageIndicatorsView;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalvadex.enongzi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static com.elvoro.iVMS.ui.control.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalConfigTest {
	private RootActivity root;

	/** The main screen with its "Settings" page tapped in the page bar. */
	@Before
	public void openSettingsPage() throws Exception {
		// Restart comes before the activity is built, so the page reads the freshly made stores.
		restart();
		root = openPage(Robolectric.buildActivity(RootActivity.class).setup().get(), "Settings");
	}

	@After
	public void clearPassword() {
		// The password is stored and would outlast the test; blanking it keeps it out of the next
		// test.
		AppSettings.getInstance().setPassword("");
	}

	/** A new start of the app: the singletons are dropped and read again from what was stored. */
	private static void restart() throws Exception {
		// The helper is closed before its DatabaseManager is dropped, so the dropped instance
		// leaves no open database connection.
		Field helper = DatabaseManager.class.getDeclaredField("dbHelper");
		helper.setAccessible(true);
		if (helper.get(DatabaseManager.getInstance()) != null)
			((android.database.sqlite.SQLiteOpenHelper) helper.get(DatabaseManager.getInstance())).close();
		for (Class<?> type : Arrays.asList(AppSettings.class, AppContextHolder.class, DatabaseManager.class,
				DataStatisticsStore.class, WifiConfigStore.class)) {
			// Nulling each static instance makes the next getInstance build a new object from
			// stored data; a class without a field named instance makes getDeclaredField throw
			// NoSuchFieldException.
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		CustomApplication.getInstance().onCreate();
	}

	private static void confirmLatestDialog() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static PasswordEditActivity passwordEdit(PasswordMode mode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordEditActivity.class);
		// The mode goes in the "password_mode" extra; the edit screen is built directly, without
		// the settings screen.
		return Robolectric.buildActivity(PasswordEditActivity.class, intent.putExtra("password_mode", mode)).setup().get();
	}

	@Test
	public void appPasswordIsCreatedChangedAndClearedAndKeptAcrossRestart() throws Exception {
		PasswordConfigActivity config = open(root, R.id.settings_password_row, PasswordConfigActivity.class);
		// With no password, the modify row is disabled.
		assertFalse(config.findViewById(R.id.password_modify_layout).isEnabled());
		PasswordEditActivity create = open(config, config.switchImage, PasswordEditActivity.class);
		assertEquals(PasswordMode.CREATE, create.passwordMode);
		// In CREATE mode the new password goes in preference_old_password and its repeat in
		// preference_input_hint.
		type(create, R.id.preference_old_password, "1234");
		type(create, R.id.preference_input_hint, "1234");
		create.rightButton.performClick();
		assertTrue(create.isFinishing());

		// After a restart the stored password turns the switch on and enables the modify row.
		restart();
		ActivityController<PasswordConfigActivity> controller = Robolectric.buildActivity(PasswordConfigActivity.class).setup();
		config = controller.get();
		assertTrue(config.findViewById(R.id.password_modify_layout).isEnabled());
		assertEquals(R.drawable.setting_on, shadowOf(config.switchImage.getDrawable()).getCreatedFromResId());
		PasswordEditActivity modify = open(config, R.id.password_modify_layout, PasswordEditActivity.class);
		// In MODIFY mode preference_new_password takes the current password,
		// preference_password_confirm the new one and preference_input_hint its repeat, so 1234
		// becomes 5678.
		type(modify, R.id.preference_new_password, "1234");
		type(modify, R.id.preference_password_confirm, "5678");
		type(modify, R.id.preference_input_hint, "5678");
		modify.rightButton.performClick();
		assertEquals("5678", AppSettings.getInstance().getPassword());

		PasswordEditActivity clear = open(config, config.switchImage, PasswordEditActivity.class);
		assertEquals(PasswordMode.CLEAR, clear.passwordMode);
		type(clear, R.id.preference_old_password, "5678");
		clear.rightButton.performClick();
		assertEquals("", AppSettings.getInstance().getPassword());
		// Cycling the controller runs onStart and onResume again, which read the cleared password
		// back into the switch and the row.
		controller.pause().stop().restart().start().resume();
		assertFalse(config.findViewById(R.id.password_modify_layout).isEnabled());
		assertEquals(R.drawable.setting_off, shadowOf(config.switchImage.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void mismatchedNewPasswordsAndAWrongOldPasswordAreRefused() {
		PasswordEditActivity create = passwordEdit(PasswordMode.CREATE);
		type(create, R.id.preference_old_password, "1111");
		type(create, R.id.preference_input_hint, "2222");
		// A mismatch keeps the screen open and stores nothing.
		create.rightButton.performClick();
		assertEquals("The two passwords do not match.", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
		assertEquals("", AppSettings.getInstance().getPassword());

		AppSettings.getInstance().setPassword("1111");
		PasswordEditActivity modify = passwordEdit(PasswordMode.MODIFY);
		// A wrong current password with a matching new pair gives the old-password message; the
		// right one with a mismatched pair gives the mismatch message.
		type(modify, R.id.preference_new_password, "9999");
		type(modify, R.id.preference_password_confirm, "3333");
		type(modify, R.id.preference_input_hint, "3333");
		modify.rightButton.performClick();
		assertEquals("The old password is incorrect.", ShadowToast.getTextOfLatestToast());
		type(modify, R.id.preference_new_password, "1111");
		type(modify, R.id.preference_input_hint, "4444");
		modify.rightButton.performClick();
		assertEquals("The two passwords do not match.", ShadowToast.getTextOfLatestToast());

		PasswordEditActivity clear = passwordEdit(PasswordMode.CLEAR);
		type(clear, R.id.preference_old_password, "2222");
		clear.rightButton.performClick();
		assertEquals("The old password is incorrect.", ShadowToast.getTextOfLatestToast());
		assertFalse(modify.isFinishing() || clear.isFinishing());
		assertEquals("1111", AppSettings.getInstance().getPassword());
	}

	@Test
	public void trafficIsCountedOnTheNetworkOfTheMomentKeptAcrossRestartAndClearedAfterConfirm() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Bytes are counted on whichever network is active when they are added: 2048 under Wi-Fi,
		// then 3 MB under mobile.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		DataStatisticsStore.getInstance().addStreamBytes(false, 2048);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		DataStatisticsStore.getInstance().addStreamBytes(true, 3 * 1024 * 1024);
		// save writes the counts, so the restart below reads them back from storage.
		DataStatisticsStore.getInstance().save();

		restart();
		DataStatisticsActivity statistics = open(root, R.id.settings_statistics_row, DataStatisticsActivity.class);
		// Sizes use steps of 1024 with two decimals: 2048 bytes is "2.00 KB", 3 × 1024 × 1024 is
		// "3.00 MB", and zero is "0 B".
		assertEquals("0 B", text(statistics, R.id.lightslategrey));
		assertEquals("3.00 MB", text(statistics, R.id.slategray));
		assertEquals("3.00 MB", text(statistics, R.id.slategrey));
		assertEquals("2.00 KB", text(statistics, R.id.slateblue));
		assertEquals("2.00 KB", text(statistics, R.id.dimgrey));
		View clear = statistics.findViewById(R.id.cornflowerblue);
		assertTrue(clear.isEnabled());
		// Clearing asks for confirmation first; after it the totals read 0 B and the clear button
		// is disabled.
		clear.performClick();
		confirmLatestDialog();
		assertEquals("0 B", text(statistics, R.id.slategrey));
		assertEquals("0 B", text(statistics, R.id.dimgrey));
		assertFalse(clear.isEnabled());
		// The cleared totals are stored too, so a new start reads zero for both networks.
		restart();
		assertEquals(0L, DataStatisticsStore.getInstance().mobileTotal + DataStatisticsStore.getInstance().wifiTotal);
	}

	@Test
	public void wifiQrFormIsFilledFromTheConnectedNetworkAndSharesAnOpenNetwork() throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		WifiInfo connection = ShadowWifiInfo.newInstance();
		// The connected SSID is given in quotes, as the platform reports it; the form shows it
		// without them.
		shadowOf(connection).setSSID("\"Home\"");
		shadowOf(wifi).setConnectionInfo(connection);
		ScanResult scan = new ScanResult();
		scan.SSID = "Home";
		// The scan result for the same SSID with WPA2-PSK capabilities makes the form show
		// "WPA/WPA2".
		scan.capabilities = "[WPA2-PSK-CCMP][ESS]";
		shadowOf(wifi).setScanResults(Collections.singletonList(scan));

		WiFiQRGenrateActivity qr = open(root, R.id.settings_wifi_qr_row, WiFiQRGenrateActivity.class);
		assertEquals("Home", text(qr, R.id.wifi_ssid_text));
		assertEquals("WPA/WPA2", text(qr, R.id.wifi_security_text));
		assertFalse(qr.findViewById(R.id.wifi_share_text).isEnabled());
		type(qr, R.id.wifi_password_text, "secret");
		// Picking None in the security popup closes it, empties and disables the password field
		// and enables share.
		qr.findViewById(R.id.wifi_security_outer_container).performClick();
		assertTrue(qr.securityPopup.isShowing());
		qr.securityPopup.getContentView().findViewById(R.id.wifi_security_none_button).performClick();
		idle();
		assertFalse(qr.securityPopup.isShowing());
		assertEquals("None", text(qr, R.id.wifi_security_text));
		assertEquals("", text(qr, R.id.wifi_password_text));
		assertFalse(qr.findViewById(R.id.wifi_password_text).isEnabled());
		assertTrue(qr.findViewById(R.id.wifi_share_text).isEnabled());

		qr.findViewById(R.id.wifi_share_text).performClick();
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.wifi_qr_image)).getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// The QR image's ARGB pixels are decoded with ZXing; PURE_BARCODE tells the reader the
		// image holds only the code.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
		// An open network's text has T:nopass and no password part.
		assertEquals("WIFI:T:nopass;S:Home;;", new QRCodeReader().decode(code,
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
	}

	@Test
	public void savingAKnownSsidUpdatesItAndTheSavedListFillsTheFormAndDeletesAfterConfirm() throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		// No scan results, so the form starts empty and the saved-list label is disabled.
		shadowOf(wifi).setScanResults(Collections.<ScanResult>emptyList());
		WiFiQRGenrateActivity qr = open(root, R.id.settings_wifi_qr_row, WiFiQRGenrateActivity.class);
		TextView listLabel = qr.findViewById(R.id.wifi_config_list_text);
		assertFalse(listLabel.isEnabled());
		type(qr, R.id.wifi_ssid_text, "Office");
		type(qr, R.id.wifi_password_text, "first");
		qr.findViewById(R.id.wifi_save_text).performClick();
		assertEquals("Saved.", ShadowToast.getTextOfLatestToast());
		type(qr, R.id.wifi_password_text, "second");
		// Saving the same SSID again updates its stored row instead of adding one, so "second" is
		// kept and the label is enabled.
		qr.findViewById(R.id.wifi_save_text).performClick();
		List<?> rows = DatabaseManager.getInstance().listWifis();
		assertEquals(1, rows.size());
		assertEquals("second", ((WifiNetworkConfig) rows.get(0)).password);
		assertTrue(listLabel.isEnabled());

		type(qr, R.id.wifi_ssid_text, "");
		type(qr, R.id.wifi_password_text, "");
		// Picking the saved entry fills SSID and password and closes the popup.
		listLabel.performClick();
		assertTrue(qr.networkListPopup.isShowing());
		ListView list = qr.networkListPopup.getContentView().findViewById(R.id.wifi_qr_wifi_list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Office", ((TextView) row.findViewById(R.id.entry_name)).getText().toString());
		list.performItemClick(row, 0, list.getAdapter().getItemId(0));
		idle();
		assertEquals("Office", text(qr, R.id.wifi_ssid_text));
		assertEquals("second", text(qr, R.id.wifi_password_text));
		assertFalse(qr.networkListPopup.isShowing());

		listLabel.performClick();
		// Long press and confirm delete the entry from the database and from WifiConfigStore; with
		// none left the label is disabled again.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, list.getAdapter().getItemId(0));
		confirmLatestDialog();
		assertEquals(0, DatabaseManager.getInstance().listWifis().size());
		assertTrue(WifiConfigStore.getInstance().getAll().isEmpty());
		assertFalse(listLabel.isEnabled());
		assertFalse(qr.networkListPopup.isShowing());
	}

	@Test
	public void helpLoadsThePageOfTheLanguageAndBackWalksItsHistory() throws Exception {
		HelpActivity help = open(root, R.id.settings_help_row, HelpActivity.class);
		ShadowWebView web = shadowOf(help.webView);
		assertEquals("file:///android_asset/help_en.html", web.getLastLoadedUrl());
		// Each loaded page is pushed to the shadow's history by hand, so the back button has a
		// page to return to.
		web.pushEntryToHistory(web.getLastLoadedUrl());
		// The client loads the link itself and returns true.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(help.webView, "file:///android_asset/help_cn.html"));
		assertEquals("file:///android_asset/help_cn.html", web.getLastLoadedUrl());
		web.pushEntryToHistory(web.getLastLoadedUrl());
		// The left button goes back while there is history and finishes the activity once there is
		// none.
		help.leftButton.performClick();
		assertEquals("file:///android_asset/help_en.html", help.webView.getUrl());
		assertFalse(help.isFinishing());
		help.leftButton.performClick();
		assertTrue(help.isFinishing());

		// With the zh qualifier the help screen loads the Chinese page.
		RuntimeEnvironment.setQualifiers("zh");
		help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertEquals("file:///android_asset/help_cn.html", shadowOf(help.webView).getLastLoadedUrl());
		for (String page : Arrays.asList("help_en.html", "help_cn.html")) {
			InputStream in = help.getAssets().open(page);
			// The "\\A" delimiter makes next return the whole asset, so each page is checked to
			// contain "</body>".
			assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("</body>"));
		}
	}

	@Test
	public void aboutShowsNameAndVersionAndOpensTheMailChooser() throws Exception {
		AboutActivity about = open(root, R.id.settings_about_row, AboutActivity.class);
		assertEquals("iVMS", text(about, R.id.gold));
		assertEquals("Version 4.0.1(Build20150409)", text(about, R.id.pink));
		// orange starts a chooser around a SENDTO intent with a mailto address, a subject and an
		// empty body.
		about.findViewById(R.id.orange).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@mail.example?subject=(Android)iVMS Feedback&body=", mail.getData().toString());
	}

	@Test
	public void configFlagsHideTheHelpRowAndTheMailRow() {
		// The flags are static and shared by every test, so they are set before the screens are
		// built and restored in finally.
		AppConfig.supportEnabled = false;
		AppConfig.mailEnabled = false;
		try {
			RootActivity main = Robolectric.buildActivity(RootActivity.class).setup().get();
			// The settings page is shown through the navigator, not the page bar.
			main.getNavigator().showFragment(com.elvoro.iVMS.ui.control.main.BaseFragment.localConfigPage);
			idle();
			assertEquals(View.GONE, main.findViewById(R.id.settings_help_row).getVisibility());
			assertEquals(View.GONE, main.findViewById(R.id.settings_help_divider).getVisibility());
			AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
			assertEquals(View.GONE, about.findViewById(R.id.orange).getVisibility());
		} finally {
			AppConfig.supportEnabled = true;
			AppConfig.mailEnabled = true;
		}
	}

	@Test
	public void newFeatureGuideFromAboutHasSixPagesWithDotsAndAKeyPressClearsTheFlag() throws Exception {
		AboutActivity about = open(root, R.id.settings_about_row, AboutActivity.class);
		NewFeatureActivity guide = open(about, R.id.lightpink, NewFeatureActivity.class);
		ViewPager pager = guide.findViewById(R.id.guide_view_pager);
		PageIndicatorsView dots = guide.findViewById(R.id.guide_page_indicator);
		// Six pages with one dot each; moving to page 3 selects dot 3 and deselects dot 0.
		assertEquals(6, pager.getAdapter().getCount());
		assertEquals(6, dots.getChildCount());
		pager.setCurrentItem(3);
		idle();
		assertTrue(dots.getChildAt(3).isSelected());
		assertFalse(dots.getChildAt(0).isSelected());

		// The flag is set first, so the key press can be seen to clear it.
		CustomApplication.getInstance().getAppEnvironment().showNewFeature = true;
		guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(CustomApplication.getInstance().getAppEnvironment().showNewFeature);
	}
}
