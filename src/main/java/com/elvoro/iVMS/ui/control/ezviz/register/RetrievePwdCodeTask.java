/*
 * Requests a password-retrieval code off the main thread for PhoneInputHelper. A non-null response
 * starts the countdown and opens EZVIZInputCode under request code 12. A null response zeroes the
 * countdown and shows the stored error code.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.hikvision.shipin7sdk.bean.resp.RetrievePwdRespInfo;
import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

public final class RetrievePwdCodeTask extends AsyncTask {
    final PhoneInputHelper owner;
    final AlertDialog progressDialog;
    private int errorCode;
    private String requestId;
    private String verifyCode;
    private String phone;
    public RetrievePwdCodeTask(PhoneInputHelper phoneInputHelper, String requestId, String phoneNumber, String verifyCode) {
        super();
        this.errorCode = 0;
        this.owner = phoneInputHelper;
        this.progressDialog = DialogHelper.createProgressDialog(owner.context);
        this.requestId = requestId;
        this.phone = phoneNumber;
        this.verifyCode = verifyCode;
    }
    @Override protected final Object doInBackground(Object... params) {
        // Passes the phone-account flag together with the phone, the request id and the image
        // code.
        RetrievePwdRespInfo result = EzvizAccountManager.getInstance().retrievePassword(AppSettings.getInstance().isPhoneAccount(), this.phone, this.requestId, this.verifyCode);
        if (result == null) {
            errorCode = ErrorMessages.getInstance().getCode();
        }
        // Returns the response itself, or null on failure, because onPostExecute needs its phone
        // number.
        return result;
    }
    @Override protected final void onPostExecute(Object result) {
        RetrievePwdRespInfo requestResult = (RetrievePwdRespInfo)result;
        progressDialog.dismiss();
        if (requestResult != null) {
            owner.startCountdown();
            // PhoneNumber comes from the response, and EZVIZInputCode displays it when it is
            // non-empty. VerifyAccount is the text typed into the phone field, and Type is
            // forwarded unchanged.
            owner.activity.startActivityForCode12(this.owner.context, EZVIZInputCode.class, "VerifyAccount", owner.phoneNumber, "PhoneNumber", requestResult.getPhoneNumber(), "Type", owner.activity.getIntent().getStringExtra("Type"));
        } else {
            // Zeroing the count ends a running countdown thread within one more pass.
            owner.secondsLeft = 0;
            DialogHelper.showErrorDialog(this.owner.context, this.errorCode);
        }
    }
}
