/*
 * Password settings screen with an on/off switch image and a modify row. The state comes from
 * AppSettings: a password is set when the stored password is non-empty, and the views are then
 * redrawn from that state. Both steps run in onCreate and again in onRestart, so returning from
 * another screen shows any change made to the password there. Clicks go to listener classes that
 * receive this activity.
 */
package com.elvoro.iVMS.ui.control.config;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

public class PasswordConfigActivity extends BaseActivity {
	/**
	 * Set by readPasswordState: true exactly when the stored password has at least one character.
	 */
	boolean hasPassword = false;
	ImageView switchImage;
	private final String tag;
	private LinearLayout modifyLayout;
	private TextView modifyText;
	private ImageView modifyArrow;

	public PasswordConfigActivity() {
		this.tag = "PasswordConfigActivity";
	}

	private void readPasswordState() {
		// An empty string means no password; e.g. "" gives false and "1234" gives true.
		if (AppSettings.getInstance().getPassword().length() == 0) {
			this.hasPassword = false;
			return;
		}
		this.hasPassword = true;
	}

	/**
	 * Switch on: modify row enabled with the normal colour. Switch off: modify row disabled and
	 * greyed.
	 */
	private void updatePasswordViews() {
		if (this.hasPassword) {
			this.switchImage.setImageResource(2130837985);
			this.modifyLayout.setEnabled(true);
			this.modifyText.setTextColor(getResources().getColor(2131230770));
			this.modifyArrow.setImageResource(2130837777);
			return;
		}
		this.switchImage.setImageResource(2130837984);
		this.modifyLayout.setEnabled(false);
		this.modifyText.setTextColor(Color.LTGRAY);
		this.modifyArrow.setImageResource(2130837778);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mm_preference_list_content);
		leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
		rightButton.setVisibility(View.INVISIBLE);
		titleText.setText(2131361974);
		this.switchImage = ((ImageView) findViewById(2131165560));
		this.modifyLayout = ((LinearLayout) findViewById(2131165561));
		this.modifyText = ((TextView) findViewById(2131165562));
		this.modifyArrow = ((ImageView) findViewById(2131165563));
		// Order matters: updatePasswordViews reads hasPassword, so the state must be read first.
		readPasswordState();
		updatePasswordViews();
		leftButton.setOnClickListener(new PasswordConfigCancelListener(this));
		this.switchImage.setOnClickListener(new PasswordModeClickListener(this));
		this.modifyLayout.setOnClickListener(new ModifyPasswordClickListener(this));
	}

	@Override
	protected void onRestart() {
		// onRestart runs when the stopped activity comes back, so the switch picks up a password
		// that was set or removed elsewhere.
		super.onRestart();
		readPasswordState();
		updatePasswordViews();
	}
}
