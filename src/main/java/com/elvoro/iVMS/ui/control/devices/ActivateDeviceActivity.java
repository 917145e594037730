/*
 * Device activation form with a fixed "admin" label, password and confirm fields, an error line,
 * and a strength bar with a text label. onCreate binds the views and hands this activity to
 * listener objects for cancel, activate, password text changes and password focus. The static
 * helpers act on a given instance. showPasswordLevel swaps between the error line and the strength
 * bar. setHasPassword latches the flag that decides whether a level of zero or less shows the
 * error line. hideInputMethod closes the keyboard.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.iVMS.ui.component.PasswordLevelView;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

public class ActivateDeviceActivity extends BaseActivity {

	private TextView adminLabel = null;
	private EditText passwordEdit = null;
	/**
	 * Only ever set to true, by setHasPassword; nothing in this class resets it.
	 */
	boolean hasPassword = false;
	EditText confirmEdit = null;
	View strengthLayout = null;
	TextView errorView = null;
	PasswordLevelView strengthView = null;
	TextView strengthText = null;
	TextView hintText = null;
	private Button activateButton = null;
	Dialog progressDialog = null;
	String pendingText = null;
	
	/**
	 * 根据密码强度等级更新提示
	 * 
	 * @param activity
	 * @param level
	 */
	static void showPasswordLevel(ActivateDeviceActivity activity, int level) {
		// A level of 0 or below hides the strength bar. The error line appears only once
		// hasPassword is set, so level 0 with the flag still false shows neither.
		if (level <= 0) {
			if (activity.hasPassword) {
				activity.errorView.setVisibility(View.VISIBLE);
				activity.strengthLayout.setVisibility(View.GONE);
			} else {
				activity.errorView.setVisibility(View.GONE);
				activity.strengthLayout.setVisibility(View.GONE);
			}
		} else {
			activity.errorView.setVisibility(View.GONE);
			activity.strengthLayout.setVisibility(View.VISIBLE);
			// Levels 1 to 3 each set the bar to that level, along with their own label resource
			// and colour. A level above 3 shows the bar but keeps its last level and text.
			switch (level) {
			case 1:
				activity.strengthView.setPasswordLevel(1);
				activity.strengthText.setText(2131362197);
				activity.strengthText.setTextColor(-195328);
				break;
			case 2:
				activity.strengthView.setPasswordLevel(2);
				activity.strengthText.setText(2131362198);
				activity.strengthText.setTextColor(-90877);
				break;
			case 3:
				activity.strengthView.setPasswordLevel(3);
				activity.strengthText.setText(2131362199);
				activity.strengthText.setTextColor(-10690814);
				break;
			default:
				break;
			}
		}
	}
	
	static void setHasPassword(ActivateDeviceActivity activity) {
		activity.hasPassword = true;
	}
	
	/**
	 * Hides the soft keyboard of the password field.
	 */
	static void hideInputMethod(ActivateDeviceActivity activity) {
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS keeps the keyboard open if it was shown with SHOW_FORCED.
		manager.hideSoftInputFromWindow(activity.passwordEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mm_preference_catalog);
		
		// INVISIBLE rather than GONE, so the title bar keeps the button's space.
		rightButton.setVisibility(View.INVISIBLE);
		titleText.setText(R.string.label_device_activate);
		
		adminLabel = (TextView) findViewById(R.id.admin_label);
		adminLabel.setText("admin");
		passwordEdit = (EditText) findViewById(R.id.pass1_value);
		confirmEdit = (EditText) findViewById(R.id.pass2_value);
		errorView = (TextView) findViewById(R.id.fanse_tips);
		strengthLayout = (LinearLayout) findViewById(R.id.passstrength_layout);
		strengthView = (PasswordLevelView) findViewById(R.id.strength_progress);
		strengthText = (TextView) findViewById(R.id.passstrength_text);
		hintText = (TextView) findViewById(R.id.pass_hint_text);
		activateButton = (Button) findViewById(R.id.ok_button);
		
		leftButton.setOnClickListener(new CancelActivateClickListener(this));
		activateButton.setOnClickListener(new ActivatePasswordClickListener(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
	}
	
}
