/*
 * Drives the phone-number step of EZVIZInputPhone. It binds the activity's views and adapts the
 * input to the Type extra. A click on the get-code button starts RegisterCodeTask for
 * "EZVIZ_REGISTER", or RetrievePwdCodeTask otherwise. Those tasks read phoneNumber, activity and
 * context back from this object, call startCountdown on success and set secondsLeft to 0 on
 * failure.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvoro.iVMS.ui.component.ClearEditText;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.jalvadex.enongzi.R;

public final class PhoneInputHelper implements View.OnClickListener {
    private RelativeLayout layout;
    /**
     * Seconds left in the countdown. startCountdown, the countdown thread and the code tasks write
     * it; PhoneCountdownHandler reads it.
     */
    int secondsLeft;
    ClearEditText phoneEdit;
    Button getCodeButton;
    Handler countdownHandler;
    String phoneNumber;
    private View view;
    private String type;
    Context context;
    private String account;
    private String requestId;
    EZVIZInputPhone activity;

    public PhoneInputHelper(EZVIZInputPhone activity) {
        // Created first so it exists before any countdown thread can send to it.
        this.countdownHandler = new PhoneCountdownHandler(this);
        this.activity = activity;
        this.view = activity.getInflatedView();
        this.context = activity;
        activity.getTitleView().setText(2131362073);
        this.phoneEdit = (ClearEditText)activity.findViewById(R.id.transparent);
        this.phoneEdit.setHint(2131362074);
        this.getCodeButton = (Button)activity.findViewById(R.id.padding_line_color);
        this.layout = (RelativeLayout)activity.findViewById(R.id.navpage);
        layout.setVisibility(View.GONE);
        this.getCodeButton.setOnClickListener(this);
        // PhoneTextWatcher toggles getCodeButton from the trimmed text on every edit.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        // The current time in milliseconds serves as requestId; both code tasks receive it as
        // their first argument.
        requestId = String.valueOf(System.currentTimeMillis());
        type = activity.getIntent().getStringExtra("Type");
        account = activity.getIntent().getStringExtra("Account");
        // For forgot-password the field takes free text; otherwise input is cut to 11 characters
        // and uses the phone input type.
        if(type != null && type.equals("EZVIZ_FORFET_PWD")){
            activity.getTitleView().setText(2131362103);
            phoneEdit.setHint(context.getResources().getString(2131361951) + "/" + context.getResources().getString(2131362074));
        }else{
            // registration accepts phone numbers only
            this.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            this.phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        }

       // A non-empty Account extra prefills the field. The LengthFilter set above already applies,
       // so on the registration path a longer value is cut to 11 characters.
       if(!TextUtils.isEmpty(account)){
            phoneEdit.setText(account);
        }
        // Checked after the prefill, so a supplied account starts with the button enabled.
        if(TextUtils.isEmpty(phoneEdit.getText().toString().trim())){
            getCodeButton.setEnabled(false);
        }else{
            getCodeButton.setEnabled(true);
        }
    }

    /**
     * Resets the counter to 60 and ticks on a background thread; PhoneCountdownHandler updates the UI.
     */
    protected final void startCountdown() {
        secondsLeft = 60;
        new Thread(new PhoneCountdownRunnable(this)).start();
    }

    @Override public final void onClick(View v) {
        switch(v.getId()){
            case R.id.padding_line_color:
                // Stored on the helper because the code tasks pass it to EZVIZInputCode as
                // VerifyAccount after success.
                phoneNumber = phoneEdit.getText().toString().trim();
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastHelper.makeText(context, 2131362116, Toast.LENGTH_LONG).show();
                    return;
                }
                if(type.equals("EZVIZ_REGISTER")){
                    // Both tasks get the request id set in the constructor and an empty string as
                    // the code argument.
                    new RegisterCodeTask(this, requestId, phoneNumber, "").execute(null, null, null);
                }else{
                    new RetrievePwdCodeTask(this, requestId, phoneNumber, "").execute(null, null, null);
                }
                break;
        }
    }
}
