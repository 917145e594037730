/*
 * Collects the old password, a new one and its confirmation, checks them locally and, if every
 * check passes, runs ChangePwdTask on a new thread with a progress dialog. allFieldsFilled decides
 * whether the submit button is enabled, and each field has its own text watcher. On submit,
 * onClick copies the three texts into the oldPwd, newPwd and confirmPwd fields before validating.
 * The checks run in a fixed order and only the first failure is reported, as a toast.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.elvoro.iVMS.ui.component.ClearEditText;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.elvoro.iVMS.ui.control.common.DialogHelper;
import com.elvoro.iVMS.ui.control.common.PasswordValidator;
import com.jalvadex.enongzi.R;

/**
 * 修改萤石账号登录密码
 */
public class EZVIZChangePWDActivity extends BaseActivity implements View.OnClickListener {
    Handler handler = new Handler();

    ClearEditText oldPwdEdit;
    ClearEditText newPwdEdit;
    ClearEditText confirmPwdEdit;
    Button submitButton;

    private InputMethodManager inputMethodManager;

    String oldPwd;
    String newPwd;
    String confirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uhf);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
        rightButton.setVisibility(View.GONE);
        titleText
                .setText(2131361980);

        oldPwdEdit = (ClearEditText) findViewById(R.id.springgreen);
        newPwdEdit = (ClearEditText) findViewById(R.id.lime);
        confirmPwdEdit = (ClearEditText) findViewById(R.id.mediumspringgreen);
        submitButton = (Button) findViewById(R.id.darkturquoise);

        submitButton.setEnabled(allFieldsFilled());
        submitButton.setOnClickListener(this);
        leftButton.setOnClickListener(
                this);

        oldPwdEdit.addTextChangedListener(new OldPwdTextWatcher(this));
        newPwdEdit.addTextChangedListener(new NewPwdTextWatcher(this));
        confirmPwdEdit.addTextChangedListener(new ConfirmPwdTextWatcher(this));
    }

    /**
     * Trims each field, so a field of only spaces counts as empty, while the length checks in
     * onClick use the untrimmed text.
     */
    final boolean allFieldsFilled() {
        return !TextUtils.isEmpty(oldPwdEdit.getText().toString().trim())
                && !TextUtils.isEmpty(newPwdEdit.getText().toString().trim())
                && !TextUtils.isEmpty(confirmPwdEdit.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_layout: {
                finish();
                break;
            }
            case R.id.darkturquoise: {
                // The keyboard is hidden on every submit attempt, whether or not validation
                // passes.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                boolean submit = false;

                // The texts are stored in fields rather than locals, so they stay readable after
                // onClick returns.
                oldPwd = oldPwdEdit.getText().toString();
                newPwd = newPwdEdit.getText().toString();
                confirmPwd = confirmPwdEdit.getText().toString();

                // Order matters. A new password "123456" with old "abcdef" passes both length
                // checks and then fails the all-digits check, while a 17-character new password
                // fails at the length check before any character check runs. The old password is
                // checked only for a minimum of 6 characters and shares its message with the
                // new-length check.
                if (oldPwd.length() < 6) {
                    // 旧密码小于6位
                    ToastHelper.makeText(this, getString(2131362063),
                            Toast.LENGTH_LONG).show();
                } else if (newPwd.length() < 6 || newPwd.length() > 16) {
                    // 新密码长度不符合要求
                    ToastHelper.makeText(this, getString(2131362063),
                            Toast.LENGTH_LONG).show();
                } else if (PasswordValidator.containsIllegalChars(newPwd)) {
                    ToastHelper.makeText(this, getString(2131362052),
                            Toast.LENGTH_LONG).show();
                } else if (TextUtils.isDigitsOnly(newPwd)) {
                    // 不能为纯数字
                    ToastHelper.makeText(this, getString(2131362051),
                            Toast.LENGTH_LONG).show();
                } else if (PasswordValidator.containsSpecialChars(newPwd)) {
                    ToastHelper.makeText(this, getString(2131362053),
                            Toast.LENGTH_LONG).show();
                } else if (!newPwd.equals(confirmPwd)) {
                    // 两次密码不一致
                    ToastHelper.makeText(this, getString(2131361833),
                            Toast.LENGTH_LONG).show();
                } else {
                    // Reached only when every check passed, including newPwd being equal to
                    // confirmPwd.
                    submit = true;
                }

                if (submit) {
                    // 输入无误，提交修改密码
                    Dialog dialog = DialogHelper.createProgressDialog(this);

                    // The change itself runs off the UI thread; the progress dialog is created
                    // here and handed to the task.
                    Thread updateThread = new Thread(new ChangePwdTask(this, dialog));

                    updateThread.start();

                }

                break;
            }
        }
    }

}
