/*
 * Performs account registration off the main thread for EZVIZConfirmPWD. A non-null response from
 * the account manager counts as success and closes the screen with result 2. A null response
 * records the error code and shows it in a dialog.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.hikvision.shipin7sdk.bean.resp.RegisterRespInfo;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

/**
 * Registers the account. The phone number or email and its code go into one of two argument
 * pairs, chosen by byPhone.
 */
public final class RegisterTask extends AsyncTask {
    private int errorCode;
    /**
     * Chooses which argument pair gets verifyAccount and verifyCode; the other pair gets empty
     * strings.
     */
    private Boolean byPhone;
    final EZVIZConfirmPWD owner;
    final AlertDialog progressDialog;
    private String account;
    private String password;
    private String verifyAccount;
    private String verifyCode;
    protected RegisterTask(EZVIZConfirmPWD confirmPWD, Boolean byPhone, String account, String password, String verifyAccount, String verifyCode) {
        super();
        this.owner = confirmPWD;
        this.progressDialog = DialogHelper.createProgressDialog(owner);
        this.errorCode = 0;
        this.byPhone = byPhone;
        this.account = account;
        this.password = password;
        this.verifyAccount = verifyAccount;
        this.verifyCode = verifyCode;
    }
    @Override protected final Object doInBackground(Object... arg0) {
        RegisterRespInfo result;
        // byPhone is a Boolean, so a null value throws when it is unboxed here.
        if(byPhone){
            // Phone case: the verification account and code go in the fourth and fifth arguments,
            // and the sixth and seventh are empty.
            result = EzvizAccountManager.getInstance().register(this.byPhone, this.account, this.password, this.verifyAccount, this.verifyCode, "", "");
        }else{
            // Otherwise the pair moves to the sixth and seventh arguments, and the fourth and
            // fifth are empty.
            result = EzvizAccountManager.getInstance().register(this.byPhone, this.account, this.password, "", "", this.verifyAccount, this.verifyCode);
        }
        if (result == null) {
            errorCode = ErrorMessages.getInstance().getCode();
        }
        // Only success or failure is returned; the response object itself is not kept.
        return Boolean.valueOf(result != null);
    }
    @Override protected final void onPostExecute(Object result) {
        Boolean requestResult = (Boolean)result;
        this.progressDialog.dismiss();
        if (requestResult.booleanValue()) {
            // Result 2 is the value that EZVIZInputCode and EZVIZInputPhone check in
            // onActivityResult before closing in turn.
            owner.setResult(2);
            owner.finish();
        } else {
            DialogHelper.showErrorDialog(this.owner, this.errorCode);
        }
    }
}
