/*
 * Checks the code typed on EZVIZInputCode for its account on a worker thread and, after dismissing
 * the progress dialog, either opens EZVIZConfirmPWD or shows the recorded error. The next screen
 * gets the account, code and Type from the activity's fields, not from the values this task was
 * built with, and request code 11 for EZVIZ_REGISTER or 12 for any other type.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

public final class VerifyCodeTask extends AsyncTask
{
  final EZVIZInputCode activity;
  final AlertDialog progressDialog;
  private int errorCode;
  private String account;
  private String verifyCode;

  public VerifyCodeTask(EZVIZInputCode paramEZVIZInputCode, String account, String verifyCode)
  {
    this.activity = paramEZVIZInputCode;
    this.progressDialog = DialogHelper.createProgressDialog(this.activity);
    this.errorCode = 0;
    this.account = account;
    this.verifyCode = verifyCode;
  }

  protected final Object doInBackground(Object[] arrayOfObject)
  {
    boolean result = EzvizAccountManager.getInstance().verifyCode(this.account, this.verifyCode);
    // The error code is captured only on failure; on success errorCode stays 0 and is not read.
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
      // The activity's type field must be set before this result arrives, since equals is called
      // on it directly.
      if (this.activity.type.equals("EZVIZ_REGISTER"))
      {
        this.activity.startActivityWithExtras(this.activity, EZVIZConfirmPWD.class, "VerifyAccount", this.activity.verifyAccount, "VerifyCode", this.activity.code, "Type", this.activity.type, 11);
        return;
      }
      this.activity.startActivityWithExtras(this.activity, EZVIZConfirmPWD.class, "VerifyAccount", this.activity.verifyAccount, "VerifyCode", this.activity.code, "Type", this.activity.type, 12);
      return;
    }
    DialogHelper.showErrorDialog(this.activity, this.errorCode);
  }
}
