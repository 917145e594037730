package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.hikvision.shipin7sdk.bean.resp.RegisterRespInfo;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

/**
 * Registers the account. The password pair goes into one of two argument slots, chosen by isEzviz.
 */
public final class RegisterTask extends AsyncTask {
    private int errorCode;
    private Boolean isEzviz;
    final EZVIZConfirmPWD owner;
    final AlertDialog progressDialog;
    private String account;
    private String verifyCode;
    private String password;
    private String passwordConfirm;
    protected RegisterTask(EZVIZConfirmPWD confirmPWD, Boolean isEzviz, String account, String verifyCode, String password, String passwordConfirm) {
        super();
        this.owner = confirmPWD;
        this.progressDialog = DialogHelper.createProgressDialog(owner);
        this.errorCode = 0;
        this.isEzviz = isEzviz;
        this.account = account;
        this.verifyCode = verifyCode;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
    }
    @Override protected final Object doInBackground(Object... arg0) {
        RegisterRespInfo result;
        // isEzviz is a Boolean, so a null value throws when it is unboxed here.
        if(isEzviz){
            result = EzvizAccountManager.getInstance().register(this.isEzviz, this.account, this.verifyCode, this.password, this.passwordConfirm, "", "");
        }else{
            result = EzvizAccountManager.getInstance().register(this.isEzviz, this.account, this.verifyCode, "", "", this.password, this.passwordConfirm);
        }
        if (result == null) {
            // Read on the worker thread so the error code belongs to this call.
            errorCode = ErrorMessages.getInstance().getCode();
        }
        return Boolean.valueOf(result != null);
    }
    @Override protected final void onPostExecute(Object result) {
        Boolean requestResult = (Boolean)result;
        this.progressDialog.dismiss();
        if (requestResult.booleanValue()) {
            // Result 2 tells the earlier screens to close as well.
            owner.setResult(2);
            owner.finish();
        } else {
            DialogHelper.showErrorDialog(this.owner, this.errorCode);
        }
    }
}
