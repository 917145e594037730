/*
 * Launch screen. When AppSettings holds a non-empty password it first asks for it in a dialog;
 * otherwise it goes straight on. It then starts NewFeatureActivity, marked as opened at launch,
 * when the app environment's showNewFeature is set, and RootActivity when it is not. In either
 * case it finishes itself.
 */
package com.jalvadex.enongzi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.config.NewFeatureActivity;
import com.elvoro.iVMS.ui.control.main.RootActivity;

/**
 * 启动页：设置了应用密码时先输入密码；首次运行或新版本时进入新功能引导，否则进入主页面
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty stored password means none is set, and the prompt is skipped.
		if (AppSettings.getInstance().getPassword().length() == 0) {
			start();
		} else {
			askPassword();
		}
	}

	/** 输入应用密码：正确则继续启动，错误或为空则提示后再问，取消则退出 */
	private void askPassword() {
		final EditText passwordEdit = new EditText(this);
		// The password variation masks the typed characters; it takes effect only when combined
		// with TYPE_CLASS_TEXT.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		new AlertDialog.Builder(this).setTitle(R.string.config_password_label).setView(passwordEdit)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String password = passwordEdit.getText().toString();
						if (password.length() == 0) {
							ToastHelper.makeText(MainActivity.this, R.string.password_edit_error_null, Toast.LENGTH_SHORT).show();
							// Each retry builds a new dialog. OK has already dismissed the tapped
							// one, so only one dialog shows at a time.
							askPassword();
						} else if (!password.equals(AppSettings.getInstance().getPassword())) {
							ToastHelper.makeText(MainActivity.this, R.string.password_error, Toast.LENGTH_SHORT).show();
							askPassword();
						} else {
							start();
						}
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// OK dismisses without cancelling, so this runs only on back or a tap
						// outside. The app then closes without starting.
						finish();
					}
				}).show();
	}

	private void start() {
		Intent intent = new Intent();
		if (CustomApplication.getInstance().getAppEnvironment().showNewFeature) {
			intent.setClass(this, NewFeatureActivity.class);
			// The extra tells the guide it was opened at launch. StartTest shows that a guide
			// opened without it only closes.
			intent.putExtra("IS_FROM_LOADING_ACTIVITY", true);
		} else {
			intent.setClass(this, RootActivity.class);
		}
		startActivity(intent);
		// Finishing keeps the launch screen off the back stack, so back from the next screen does
		// not return here.
		finish();
	}
}
