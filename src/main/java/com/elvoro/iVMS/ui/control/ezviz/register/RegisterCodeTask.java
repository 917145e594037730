/*
 * Runs the registration-code request off the main thread, then reacts on the main thread. Success
 * starts the helper's countdown and opens EZVIZInputCode with request code 11; failure shows an
 * error dialog.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

/**
 * Asks for a registration code to be sent to the typed phone number, under the helper's request
 * id.
 */
final class RegisterCodeTask extends AsyncTask {
    private String requestId;
    private String verifyCode;
    private String account;
    /**
     * Stays 0 on success. After a failed call it is filled from ErrorMessages, so onPostExecute
     * can show it.
     */
    int errorCode = 0;
    final PhoneInputHelper owner;
    final AlertDialog progressDialog;
    public RegisterCodeTask(PhoneInputHelper phoneInputHelper, String requestId, String account, String verifyCode) {
        super();
        this.owner = phoneInputHelper;
        this.progressDialog = DialogHelper.createProgressDialog(phoneInputHelper.context);
        this.requestId = requestId;
        this.account = account;
        this.verifyCode = verifyCode;
    }
    @Override protected final Object doInBackground(Object... arg0) {
        boolean result = EzvizAccountManager.getInstance().verifyRegisterCode(this.requestId, this.account, this.verifyCode);
        if (!result) {
            errorCode = ErrorMessages.getInstance().getCode();
        }
        return result;
    }
    @Override protected final void onPostExecute(Object result) {
        Boolean requestResult = (Boolean)result;
        progressDialog.dismiss();
        if (requestResult) {
            owner.startCountdown();
            // Passes the typed number as VerifyAccount and forwards this activity's Type extra
            // unchanged.
            owner.activity.startActivityForCode11(this.owner.context, EZVIZInputCode.class, "VerifyAccount", owner.phoneNumber, "Type", owner.activity.getIntent().getStringExtra("Type"));
        } else {
            // Zeroing the count ends a running countdown thread within one more pass.
            owner.secondsLeft = 0;
            DialogHelper.showErrorDialog(this.owner.context, this.errorCode);
        }
    }
}
