/*
 * Password form that shows one of three field layouts, chosen by a PasswordMode passed in the
 * intent under password_mode. CREATE shows the create row and the hint row, and MODIFY shows the
 * new-password, confirm and hint rows. Any other mode shows only the create row. All four inputs
 * start empty. Save and back go to listener classes that receive this activity, and getText gives
 * a null-tolerant way to read a field.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;

import com.elvoro.iVMS.base.constant.PasswordMode;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

public class PasswordEditActivity extends BaseActivity {
	EditText oldPasswordEdit = null;
	EditText newPasswordEdit = null;
	EditText confirmPasswordEdit = null;
	EditText hintEdit = null;
	private final String tag;
	private TableRow createRow = null;
	private TableRow newPasswordRow = null;
	private TableRow confirmRow = null;
	private TableRow hintRow = null;
	private View createDivider = null;
	private View newPasswordDivider = null;
	private View confirmDivider = null;
	/**
	 * Stays CREATE only when there is no intent; otherwise it is replaced with the value of the
	 * extra.
	 */
	PasswordMode passwordMode = PasswordMode.CREATE;

	public PasswordEditActivity() {
		this.tag = "PasswordEditActivity";
	}

	// Returns the text of the field, or an empty string when there is no field
	static String getText(EditText text) {
		return text == null ? "" : text.getText().toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mm_preference_null);
		leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
		rightButton.setBackgroundResource(R.drawable.btn_up_pressed);
		rightButton.setText(R.string.config_save);
		this.oldPasswordEdit = ((EditText) findViewById(R.id.preference_old_password));
		this.newPasswordEdit = ((EditText) findViewById(R.id.preference_new_password));
		this.confirmPasswordEdit = ((EditText) findViewById(R.id.preference_password_confirm));
		this.hintEdit = ((EditText) findViewById(R.id.preference_input_hint));
		// Cleared explicitly so the form opens with every field blank.
		this.oldPasswordEdit.setText("");
		this.newPasswordEdit.setText("");
		this.confirmPasswordEdit.setText("");
		this.hintEdit.setText("");
		this.createRow = ((TableRow) findViewById(R.id.preference_create_form));
		this.newPasswordRow = ((TableRow) findViewById(R.id.modifychangepw));
		this.confirmRow = ((TableRow) findViewById(R.id.modifychangepwconfirm));
		this.hintRow = ((TableRow) findViewById(R.id.modifyhint_form));
		this.createDivider = findViewById(R.id.LinearLayout13);
		this.newPasswordDivider = findViewById(R.id.LinearLayout14);
		this.confirmDivider = findViewById(R.id.LinearLayout15);
		Intent intent = getIntent();
		if (intent != null)
			this.passwordMode = (PasswordMode) intent.getExtras().getSerializable("password_mode");
		// Each branch sets all seven rows and dividers, so no view keeps the visibility given in
		// the layout file.
		if (PasswordMode.CREATE == this.passwordMode) {
			titleText.setText(2131361975);
			this.createRow.setVisibility(View.VISIBLE);
			this.newPasswordRow.setVisibility(View.GONE);
			this.confirmRow.setVisibility(View.GONE);
			this.hintRow.setVisibility(View.VISIBLE);
			this.createDivider.setVisibility(View.VISIBLE);
			this.newPasswordDivider.setVisibility(View.GONE);
			this.confirmDivider.setVisibility(View.GONE);
		} else if (PasswordMode.MODIFY == this.passwordMode) {
			titleText.setText(2131361980);
			this.createRow.setVisibility(View.GONE);
			this.newPasswordRow.setVisibility(View.VISIBLE);
			this.confirmRow.setVisibility(View.VISIBLE);
			this.hintRow.setVisibility(View.VISIBLE);
			this.createDivider.setVisibility(View.GONE);
			this.newPasswordDivider.setVisibility(View.VISIBLE);
			this.confirmDivider.setVisibility(View.VISIBLE);
		} else {
			titleText.setText(2131361976);
			this.createRow.setVisibility(View.VISIBLE);
			this.newPasswordRow.setVisibility(View.GONE);
			this.confirmRow.setVisibility(View.GONE);
			this.hintRow.setVisibility(View.GONE);
			this.createDivider.setVisibility(View.GONE);
			this.newPasswordDivider.setVisibility(View.GONE);
			this.confirmDivider.setVisibility(View.GONE);
		}
		rightButton.setOnClickListener(new PasswordSaveClickListener(this));
		leftButton.setOnClickListener(new PasswordEditCancelListener(this));
	}
}
