/*
 * Singleton wrapper over one private preferences file. Each getter supplies its own default for a
 * missing key. Each setter writes a single key and commits it. The file is opened through
 * CustomApplication.getContext, so the first getInstance must follow CustomApplication.onCreate.
 */
package com.elvoro.iVMS.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置，保存在SharedPreferences中
 */
public final class AppSettings {
	private static AppSettings instance = null;
	private final SharedPreferences preferences;

	private AppSettings(Context context) {
		// Opened once and shared by all reads and writes through this instance.
		preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
	}

	public static synchronized AppSettings getInstance() {
		if (instance == null) {
			instance = new AppSettings(CustomApplication.getContext());
		}
		return instance;
	}

	public int getSavedVersionCode() {
		// Returns 0 when no version code has ever been saved.
		return preferences.getInt("version_code", 0);
	}

	public void setSavedVersionCode(int versionCode) {
		// commit writes synchronously before returning. Every setter here does the same, so each
		// call waits for the disk write.
		preferences.edit().putInt("version_code", versionCode).commit();
	}

	public int getAppType() {
		return preferences.getInt("app_type", 0);
	}

	/** 云账号是手机号(true)还是邮箱(false) */
	public boolean isPhoneAccount() {
		return preferences.getBoolean("phone_account", false);
	}

	public void setPhoneAccount(Boolean phoneAccount) {
		// The Boolean is unboxed, so passing null throws instead of storing anything.
		preferences.edit().putBoolean("phone_account", phoneAccount.booleanValue()).commit();
	}

	/** 应用锁密码，空为未设置 */
	public String getPassword() {
		return preferences.getString("app_password", "");
	}

	public void setPassword(String password) {
		preferences.edit().putString("app_password", password).commit();
	}

	public boolean isRememberPassword() {
		return preferences.getBoolean("remember_password", false);
	}

	public void setRememberPassword(boolean remember) {
		preferences.edit().putBoolean("remember_password", remember).commit();
	}

	public String getSavedUser() {
		return preferences.getString("saved_user", "");
	}

	public String getSavedPassword() {
		return preferences.getString("saved_password", "");
	}

	public void saveCredentials(String user, String password) {
		// Both values go into one edit, so they are committed together.
		preferences.edit().putString("saved_user", user).putString("saved_password", password).commit();
	}

	public boolean isPushEnabled() {
		// Push is on unless it has been explicitly turned off.
		return preferences.getBoolean("push_enabled", true);
	}

	public void setPushEnabled(boolean enabled) {
		preferences.edit().putBoolean("push_enabled", enabled).commit();
	}

	/** 预览的窗口模式：n为每页n×n个窗口，默认4窗口 */
	public int getWindowMode() {
		// With the default 2, a page shows 2×2 = 4 windows. A stored 3 would give 9.
		return preferences.getInt("window_mode", 2);
	}

	/** 报警推送服务器的地址（如 http://127.0.0.1:8080），空为没有推送服务 */
	public String getPushServer() {
		return preferences.getString("push_server", "");
	}

	public void setPushServer(String address) {
		preferences.edit().putString("push_server", address).commit();
	}

	/** 推送服务分配给本机的注册ID，空为尚未分配 */
	public String getPushRegisterId() {
		return preferences.getString("push_register_id", "");
	}

	public void setPushRegisterId(String registerId) {
		preferences.edit().putString("push_register_id", registerId).commit();
	}

	public void setWindowMode(int windowMode) {
		preferences.edit().putInt("window_mode", windowMode).commit();
	}

	public int getDefaultRegisterMode() {
		return preferences.getInt("register_mode", 0);
	}

	public void setDefaultRegisterMode(int registerMode) {
		preferences.edit().putInt("register_mode", registerMode).commit();
	}
}
