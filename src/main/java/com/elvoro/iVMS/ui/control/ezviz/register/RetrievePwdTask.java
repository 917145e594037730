/*
 * Sends a password-retrieval request for the account with the captcha code and request id from
 * PhoneInputPresenter on a worker thread. doInBackground passes the phone-account setting to
 * EzvizAccountManager and treats a null response as failure, saving the error code then. After
 * dismissing the progress dialog, success starts the send countdown and opens EZVIZInputCode with
 * the account, the returned phone number and the Type; failure zeroes the countdown, shows the
 * error and loads a fresh captcha.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.hikvision.shipin7sdk.bean.resp.RetrievePwdRespInfo;
import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

public final class RetrievePwdTask extends AsyncTask
{
  final AlertDialog progressDialog;
  private int errorCode;
  private String account;
  private String requestId;
  private String verifyCode;
  final PhoneInputPresenter controller;

  public RetrievePwdTask(PhoneInputPresenter paramPhoneInputPresenter, String requestId, String account, String verifyCode)
  {
    this.controller = paramPhoneInputPresenter;
    this.progressDialog = DialogHelper.createProgressDialog(this.controller.context);
    this.errorCode = 0;
    this.account = account;
    this.requestId = requestId;
    this.verifyCode = verifyCode;
  }

  protected final Object doInBackground(Object[] arrayOfObject)
  {
    RetrievePwdRespInfo localRetrievePwdRespInfo = EzvizAccountManager.getInstance().retrievePassword(AppSettings.getInstance().isPhoneAccount(), this.account, this.requestId, this.verifyCode);
    // The error code is read on the worker thread right after the failed call and kept for
    // onPostExecute.
    if (localRetrievePwdRespInfo == null)
      this.errorCode = ErrorMessages.getInstance().getCode();
    return localRetrievePwdRespInfo;
  }

  protected final void onPostExecute(Object paramObject)
  {
    RetrievePwdRespInfo localRetrievePwdRespInfo = (RetrievePwdRespInfo)paramObject;
    this.progressDialog.dismiss();
    if (localRetrievePwdRespInfo != null)
    {
      this.controller.startCountdown();
      this.controller.activity.startActivityForCode12(this.controller.context, EZVIZInputCode.class, "VerifyAccount", this.controller.account, "PhoneNumber", localRetrievePwdRespInfo.getPhoneNumber(), "Type", this.controller.activity.getIntent().getStringExtra("Type"));
      return;
    }
    // Zeroing countdown ends a running countdown loop after its current tick, and the reloaded
    // captcha gives the next attempt a new request id and an empty code field.
    this.controller.countdown = 0;
    DialogHelper.showErrorDialog(this.controller.context, this.errorCode);
    this.controller.loadCaptcha();
  }
}
