/*
 * Sends the password reset for EZVIZConfirmPWD off the main thread, using the account and code
 * from the verification steps and the new password. On success the screen closes with result 2. On
 * failure, the error code saved in doInBackground is shown in a dialog.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

public final class ResetPasswordTask extends AsyncTask {
    private int errorCode;
    final EZVIZConfirmPWD owner;
    final AlertDialog progressDialog;
    private String account;
    private String verifyCode;
    private String password;
    protected ResetPasswordTask(EZVIZConfirmPWD confirmPWD, String account, String verifyCode, String password) {
        super();
        this.owner = confirmPWD;
        this.progressDialog = DialogHelper.createProgressDialog(owner);
        this.errorCode = 0;
        this.account = account;
        this.verifyCode = verifyCode;
        this.password = password;
    }
    @Override protected final Object doInBackground(Object... arg0) {
        boolean result = EzvizAccountManager.getInstance().resetPassword(this.account, this.verifyCode, this.password);
        // The error code is read right after the failed call, on the background thread, and kept
        // until onPostExecute.
        if (!result) {
            errorCode = ErrorMessages.getInstance().getCode();
        }
        return Boolean.valueOf(result);
    }
    @Override protected final void onPostExecute(Object result) {
        Boolean requestResult = (Boolean)result;
        this.progressDialog.dismiss();
        if (requestResult.booleanValue()) {
            // Result 2 lets the earlier screens that check for it in onActivityResult close too.
            owner.setResult(2);
            owner.finish();
        } else {
            DialogHelper.showErrorDialog(this.owner, this.errorCode);
        }
    }
}
