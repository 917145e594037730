/*
 * Asks for the verification code of a login attempt, carrying the LoginName and LoginPassword
 * extras through to VerifyCodeTask. startCountdown runs at creation and on each tap of the resend
 * text: it clears codeSent and starts SmsCodeRunnable and CountdownRunnable on two new threads.
 * Verification runs only while codeSent is true and passes the trimmed code.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

/**
 * 输入萤石云短信验证码界面
 */
public class EZVIZVerifySMSActivity extends BaseActivity implements View.OnClickListener {
    Handler handler = new VerifySmsHandler(this);

    private String code;  // 验证码
    private EditText codeEdit;
    private Button verifyButton;
    TextView sendCodeText;
    private TextView hintText;

    /**
     * Cleared by startCountdown; while it is false, the verify button shows a toast instead of
     * verifying.
     */
    boolean codeSent;
    /**
     * Reset to 60 on every startCountdown call, just after the code-request thread starts.
     */
    int countdown;

    Context context;

    String loginName;
    String loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_read_layout);
        leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
        rightButton.setVisibility(View.GONE);
        titleText
                .setText(2131362108);

        codeEdit = (EditText) findViewById(R.id.code_edit);
        sendCodeText = (TextView) findViewById(R.id.send_code_text);
        hintText = (TextView) findViewById(R.id.hint_text);
        verifyButton = (Button) findViewById(R.id.verify_button);
        verifyButton.setText(2131362076);

        context = this;

        // Phone accounts and other accounts get different hint and label texts.
        if (AppSettings.getInstance().isPhoneAccount()) {
            codeEdit.setHint(2131362108);
            hintText.setText(2131362068);
        } else {
            codeEdit.setHint(2131362109);
            hintText.setText(2131362069);
        }
        codeEdit.setText("");

        loginName = getIntent().getStringExtra("LoginName");
        loginPassword = getIntent().getStringExtra("LoginPassword");

        startCountdown();

        verifyButton.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
    }

    /**
     * codeSent is cleared before the threads start, so a resend blocks verification until the flag
     * is set again.
     */
    private void startCountdown() {
        codeSent = false;
        new Thread(new SmsCodeRunnable(this)).start();

        countdown = 60;
        new Thread(new CountdownRunnable(this)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_layout:
                finish();
                break;
            case R.id.send_code_text:
                startCountdown();
                break;
            case R.id.verify_button:
                if (codeSent) {
                    // The code is trimmed, so an empty or whitespace-only entry shows a toast and
                    // stops here.
                    code = codeEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastHelper.makeText(context, 2131362101, Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The fourth argument is an empty string, and the phone-account flag is read
                    // at tap time rather than taken from onCreate.
                    VerifyCodeTask verifyTask = new VerifyCodeTask(this, context, loginName, loginPassword, "", this.code, AppSettings
                            .getInstance().isPhoneAccount());
                    verifyTask.execute(null, null, null);
                } else {
                    ToastHelper.makeText(context, 2131362057,
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

}
