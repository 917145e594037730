package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.hikvision.shipin7sdk.bean.resp.RetrievePwdRespInfo;
import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

/**
 * Starts password retrieval for an account in the background; a non-null response means success
 * and supplies the phone number passed to EZVIZInputCode.
 */
public final class RetrievePwdTask extends AsyncTask
{
  final AlertDialog progressDialog;
  private int errorCode;
  private String account;
  private String requestId;
  private String verifyCode;
  final PhoneInputPresenter controller;

  public RetrievePwdTask(PhoneInputPresenter paramPhoneInputPresenter, String paramString1, String paramString2, String paramString3)
  {
    this.controller = paramPhoneInputPresenter;
    this.progressDialog = DialogHelper.createProgressDialog(this.controller.context);
    this.errorCode = 0;
    this.account = paramString2;
    // The first string is the request id and the second the account; the constructor order is
    // requestId, account, verifyCode.
    this.requestId = paramString1;
    this.verifyCode = paramString3;
  }

  protected final Object doInBackground(Object[] arrayOfObject)
  {
    // The manager takes account before requestId, the reverse of this constructor's order.
    RetrievePwdRespInfo localRetrievePwdRespInfo = EzvizAccountManager.getInstance().retrievePassword(AppSettings.getInstance().isPhoneAccount(), this.account, this.requestId, this.verifyCode);
    // A null response is the only failure signal; the error code is read then.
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
      EZVIZInputPhone localEZVIZInputPhone = this.controller.activity;
      Context localContext = this.controller.context;
      String str1 = this.controller.account;
      // The phone number from the response goes on as the "PhoneNumber" extra together with the
      // account.
      String str2 = localRetrievePwdRespInfo.getPhoneNumber();
      String str3 = this.controller.activity.getIntent().getStringExtra("Type");
      localEZVIZInputPhone.startActivityForCode12(localContext, EZVIZInputCode.class, "VerifyAccount", str1, "PhoneNumber", str2, "Type", str3);
      return;
    }
    // Same failure path as SubmitPhoneTask: reset countdown, show error, fetch a new captcha.
    this.controller.countdown = 0;
    DialogHelper.showErrorDialog(this.controller.context, this.errorCode);
    this.controller.loadCaptcha();
  }
}
