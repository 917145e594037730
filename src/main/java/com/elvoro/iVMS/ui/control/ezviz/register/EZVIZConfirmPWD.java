/*
 * Final step of either registration or password reset, chosen by the Type extra. Three filter
 * watchers rewrite the account, password and confirm fields as the user types, and call
 * hasRequiredInput to toggle the submit button. On submit, onClick validates the fields in order,
 * showing a toast for the first failure. It then starts CheckUserNameTask for "EZVIZ_REGISTER", or
 * ResetPasswordTask for any other type. The watchers read the package-private view fields
 * directly, so those fields must be assigned before the watchers are attached.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvoro.iVMS.ui.component.ClearEditText;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.common.PasswordValidator;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

import java.util.regex.Pattern;

public class EZVIZConfirmPWD extends BaseActivity implements View.OnClickListener {
    Button submitButton;
    ClearEditText accountEdit;
    ClearEditText passwordEdit;
    ClearEditText confirmEdit;
    private RelativeLayout hintLayout;
    private InputMethodManager inputMethodManager;
    /**
     * Type extra. "EZVIZ_REGISTER" selects the registration branch in onClick and
     * hasRequiredInput, and any other value selects the reset branch.
     */
    private String type;
    /**
     * The VerifyAccount and VerifyCode extras are passed unchanged to ResetPasswordTask on the
     * reset path.
     */
    String verifyAccount;
    String verifyCode;
    String accountName;
    String password;

    /**
     * The checks run in a fixed order, and the first failure shows its own toast and returns
     * false. For example, "123456" passes the 6 to 16 length check and then fails as all digits,
     * while "abc" fails on length before any other check runs.
     */
    private boolean checkPassword(String password) {
        // password must be 6 to 16 characters long
        if (password.length() < 6
                || password.length() > 16) {
            ToastHelper.makeText(this,
                    2131362063,
                    Toast.LENGTH_LONG).show();
            return false;
        }

        if (PasswordValidator.isAllDigits(password)) {
            ToastHelper.makeText(this,
                    2131362052,
                    Toast.LENGTH_LONG).show();
            return false;
        }

        if (PasswordValidator.isInvalidFormat(password)) {
            ToastHelper.makeText(this,
                    2131362051,
                    Toast.LENGTH_LONG).show();
            return false;
        }

        if (PasswordValidator.isAllLetters(password)) {
            ToastHelper.makeText(this,
                    2131362053,
                    Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    @Override public void onClick(View v) {
        switch(v.getId()){
            case R.id.darkgreen:
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if(type.equals("EZVIZ_REGISTER")){
                    // Only the account is trimmed. The password and confirmation are compared
                    // exactly as typed, spaces included.
                    accountName = accountEdit.getText().toString().trim();
                    password = passwordEdit.getText().toString();
                    String confirmPWD = confirmEdit.getText().toString();
                    // Matches a string made only of underscores. For example, "____" passes the
                    // length check and is rejected here.
                    Pattern p = Pattern.compile("[_]*");
                    // Account rules: at least 4 characters after trimming, a valid format, and not
                    // all underscores. The password checks run only after all three pass.
                    if(accountName.length() < 4){
                        ToastHelper.makeText(this, 2131362084, Toast.LENGTH_LONG).show();
                    } else if(PasswordValidator.isInvalidFormat(accountName)) {
                        ToastHelper.makeText(this, 2131362187, Toast.LENGTH_LONG).show();
                    } else if(p.matcher(accountName).matches()) {
                        ToastHelper.makeText(this, 2131362188, Toast.LENGTH_LONG).show();
                    } else if(checkPassword(password)) {
                        // The confirmation must match exactly before CheckUserNameTask starts with
                        // the trimmed account name.
                        if(confirmPWD.equals(password)) {
                            new CheckUserNameTask(this, accountName).execute(null, null, null);
                        }else{
                            ToastHelper.makeText(this, 2131361833, Toast.LENGTH_LONG).show();
                        }
                    }
                }else{
                    // Reset path: no account field is read. The account to reset comes from the
                    // VerifyAccount extra, together with VerifyCode.
                    password = passwordEdit.getText().toString();
                    String confirmPWD = confirmEdit.getText().toString();
                    if(checkPassword(password)){
                        if(confirmPWD.equals(password)){
                            new ResetPasswordTask(this, verifyAccount, verifyCode, password).execute(null, null, null);
                        }else{
                            ToastHelper.makeText(this, 2131361833, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case R.id.go_back_layout:
                finish();
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_vlc);
        inputMethodManager = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
        rightButton.setVisibility(View.GONE);
        accountEdit = (ClearEditText)findViewById(R.id.darkcyan);
        passwordEdit = (ClearEditText)findViewById(R.id.teal);
        confirmEdit = (ClearEditText)findViewById(R.id.green);
        submitButton = (Button)findViewById(R.id.darkgreen);
        hintLayout = (RelativeLayout)findViewById(R.id.deepskyblue);
        verifyAccount = getIntent().getStringExtra("VerifyAccount");
        verifyCode = getIntent().getStringExtra("VerifyCode");
        type = getIntent().getStringExtra("Type");
        // Title and hint layout are set for the two known types. For any other value, both stay as
        // the layout defines them.
        if(type.equals("EZVIZ_REGISTER")){
            titleText.setText(2131362104);
            hintLayout.setVisibility(View.VISIBLE);
        }else if(type.equals("EZVIZ_FORFET_PWD")){
            titleText.setText(2131361980);
            hintLayout.setVisibility(View.GONE);
        }
        // Sets the starting state before any typing. From then on, the watchers recompute it on
        // every edit.
        submitButton.setEnabled(hasRequiredInput());
        submitButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        // Watchers are attached last, after every field they read is assigned, because each one
        // calls hasRequiredInput, which can read all three edit fields.
        accountEdit.addTextChangedListener(new AccountFilterWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordFilterWatcher(this));
        confirmEdit.addTextChangedListener(new ConfirmFilterWatcher(this));
    }

    /**
     * Trims each field, so whitespace-only input counts as empty. Registration needs the account,
     * password and confirmation; the reset path needs only the last two.
     */
    final boolean hasRequiredInput() {
        if(type.equals("EZVIZ_REGISTER")){
            if(!TextUtils.isEmpty(accountEdit.getText().toString().trim())
                && !TextUtils.isEmpty(passwordEdit.getText().toString().trim())
                && !TextUtils.isEmpty(confirmEdit.getText().toString().trim())){
                return true;
            }
        }else{
            if(!TextUtils.isEmpty(passwordEdit.getText().toString().trim())
                && !TextUtils.isEmpty(confirmEdit.getText().toString().trim())){
                return true;
            }
        }
        return false;
    }
}
