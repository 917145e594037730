/*
 * Code-entry step: shows where the verification code was sent, then hands the typed code, with the
 * VerifyAccount extra, to VerifyCodeTask. startActivityWithExtras launches the following screen
 * for a result. onActivityResult closes this screen with result 2 when a screen started with
 * request code 11 or 12 returns 2, so a completed flow also unwinds back through EZVIZInputPhone.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.ui.component.ClearEditText;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

public class EZVIZInputCode extends BaseActivity implements View.OnClickListener {
    ClearEditText codeEdit;
    Button nextButton;
    private TextView phoneText;
    private TextView hintText;
    String verifyAccount;
    String type;
    /**
     * Holds the trimmed code from the last click of the next button; this is the value handed to
     * VerifyCodeTask.
     */
    String code;
    private String phoneNumber;

    /**
     * Adds an extra for each non-null name (its value may be null), targets cls and starts it for
     * a result under the given request code. Any exception while launching is printed and
     * swallowed, so the caller sees no failure.
     */
    public final void startActivityWithExtras(Context context, Class cls,
            String name1, String value1, String name2, String value2, String name3, String value3, int code) {
        try {
            Intent intent = new Intent();
            if (name1 != null) {
                intent.putExtra(name1, value1);
            }
            if (name2 != null) {
                intent.putExtra(name2, value2);
            }
            if (name3 != null) {
                intent.putExtra(name3, value3);
            }
            intent.setClass(context, cls);
            startActivityForResult(intent, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 11 and 12 are treated alike: a result of 2 is passed on to this screen's caller
        // and the screen closes. Any other result leaves it open.
        if(requestCode == 11 && resultCode == 2){
            this.setResult(2);
            finish();
        }else if(requestCode == 12 && resultCode == 2){
            this.setResult(2);
            finish();
        }
    }

    @Override public void onClick(View v) {
        switch(v.getId()){
            case R.id.mm_choice_text_color:
                code = codeEdit.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    ToastHelper.makeText(this, 2131362101, Toast.LENGTH_LONG).show();
                }else{
                    new VerifyCodeTask(this, verifyAccount, code).execute(null, null, null);
                }
                break;
            case R.id.go_back_layout:
                finish();
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.alert_dialog_menu_layout);
        leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
        rightButton.setVisibility(View.GONE);
        titleText.setText(2131361980);
        codeEdit = (ClearEditText)findViewById(R.id.txt_warnning_color);
        phoneText = (TextView)findViewById(R.id.mm_btn_text);
        hintText = (TextView)findViewById(R.id.mm_actbtn_text);
        nextButton = (Button)findViewById(R.id.mm_choice_text_color);
        verifyAccount = getIntent().getStringExtra("VerifyAccount");
        type = getIntent().getStringExtra("Type");
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        // Shows the PhoneNumber extra when it is present and non-empty, otherwise the
        // VerifyAccount extra.
        if(phoneNumber != null && !phoneNumber.equals("")){
            phoneText.setText(phoneNumber);
        }else{
            phoneText.setText(verifyAccount);
        }
        // The hint text depends on the app-wide phone-account setting, not on any extra.
        if (AppSettings.getInstance().isPhoneAccount()) {
            hintText.setText(getResources().getString(2131362068));
        }else{
            hintText.setText(getResources().getString(2131362069));
        }

        // Sets the starting button state before the watcher is attached, since the field may
        // already hold text here.
        if(codeEdit.getText().toString().trim().equals("")){
            nextButton.setEnabled(false);
        }else{
            nextButton.setEnabled(true);
        }
        // This later setText replaces the title set a few lines above.
        titleText.setText(2131362119);
        nextButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(new CodeInputWatcher(this));
    }
}
