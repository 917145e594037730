/*
 * Checks the registration account with the captcha code and request id from PhoneInputPresenter on
 * a worker thread, recording the ErrorMessages code when the result is false. After dismissing the
 * progress dialog, success starts the 60-second send countdown and opens EZVIZInputCode with the
 * account and Type; failure zeroes the countdown, shows the error dialog and reloads the captcha.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

final class SubmitPhoneTask extends AsyncTask
{
  final PhoneInputPresenter controller;
  final AlertDialog progressDialog;
  private int errorCode;
  private String requestId;
  private String account;
  private String verifyCode;

  public SubmitPhoneTask(PhoneInputPresenter paramPhoneInputPresenter, String requestId, String account, String verifyCode)
  {
    this.controller = paramPhoneInputPresenter;
    this.progressDialog = DialogHelper.createProgressDialog(this.controller.context);
    this.errorCode = 0;
    this.requestId = requestId;
    this.account = account;
    this.verifyCode = verifyCode;
  }

  protected final Object doInBackground(Object[] arrayOfObject)
  {
    boolean result = EzvizAccountManager.getInstance().verifyRegisterCode(this.requestId, this.account, this.verifyCode);
    if (!result)
      this.errorCode = ErrorMessages.getInstance().getCode();
    return Boolean.valueOf(result);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Boolean requestResult = (Boolean)paramObject;
    this.progressDialog.dismiss();
    if (requestResult.booleanValue())
    {
      this.controller.startCountdown();
      // The account extra comes from the presenter's field, which holds the trimmed text from the
      // last send click.
      this.controller.activity.startActivityForCode11(this.controller.context, EZVIZInputCode.class, "VerifyAccount", this.controller.account, "Type", this.controller.activity.getIntent().getStringExtra("Type"));
      return;
    }
    // Zeroing countdown ends a running countdown loop after its current tick, and the reloaded
    // captcha replaces the request id used by this attempt.
    this.controller.countdown = 0;
    DialogHelper.showErrorDialog(this.controller.context, this.errorCode);
    this.controller.loadCaptcha();
  }
}
