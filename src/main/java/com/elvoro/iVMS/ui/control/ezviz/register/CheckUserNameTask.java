package com.elvoro.iVMS.ui.control.ezviz.register;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

/**
 * Background check that the user name typed on EZVIZConfirmPWD can be registered; on success it
 * starts RegisterTask with the values held by the activity, on failure it shows the recorded error
 * code.
 */
public final class CheckUserNameTask extends AsyncTask
{
    final EZVIZConfirmPWD activity;
    final AlertDialog progressDialog;
    private int errorCode;
    private String userName;

    protected CheckUserNameTask(EZVIZConfirmPWD paramEZVIZConfirmPWD, String userName)
    {
    this.activity = paramEZVIZConfirmPWD;
    // The progress dialog shows as soon as the task is built, so it must be built on the UI
    // thread.
    this.progressDialog = DialogHelper.createProgressDialog(this.activity);
    // The code stays 0 unless the check fails.
    this.errorCode = 0;
    this.userName = userName;
    }

    protected final Object doInBackground(Object[] arrayOfObject)
    {
    // Runs off the UI thread; the error code is read right after a failed call so it matches this
    // failure.
    boolean result = EzvizAccountManager.getInstance().checkUserName(this.userName);
    if (!result)
      this.errorCode = ErrorMessages.getInstance().getCode();
    return Boolean.valueOf(result);
    }

    protected final void onPostExecute(Object paramObject)
    {
    Boolean requestResult = (Boolean)paramObject;
    // The dialog is dismissed before either branch, so it closes on success and on failure alike.
    this.progressDialog.dismiss();
    if (requestResult.booleanValue())
    {
      // The two branches differ only in the flag passed to RegisterTask, which follows
      // AppSettings.isPhoneAccount().
      if (AppSettings.getInstance().isPhoneAccount()) {
      // The account, password, verify account and code are read from the activity when the check
      // ends, not when the task was built.
      new RegisterTask(this.activity, true, this.activity.accountName, this.activity.password, this.activity.verifyAccount, this.activity.verifyCode).execute(new Void[] { null, null, null });
      } else {
      new RegisterTask(this.activity, false, this.activity.accountName, this.activity.password, this.activity.verifyAccount, this.activity.verifyCode).execute(new Void[] { null, null, null });
      }
    }
    else
      DialogHelper.showErrorDialog(this.activity, this.errorCode);
    }
}
