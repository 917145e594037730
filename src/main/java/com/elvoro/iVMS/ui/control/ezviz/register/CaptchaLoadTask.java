/*
 * Fetches a captcha image on a worker thread and shows it in the presenter's image view.
 * onPreExecute hides the image behind the progress bar, doInBackground makes a fresh request id
 * and asks EzvizAccountManager for the captcha under it, and onPostExecute swaps back and sets the
 * drawable.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.elvoro.iVMS.business.ezviz.EzvizAccountManager;

public final class CaptchaLoadTask extends AsyncTask
{
  final PhoneInputPresenter controller;

  protected CaptchaLoadTask(PhoneInputPresenter paramPhoneInputPresenter)
  {
    this.controller = paramPhoneInputPresenter;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    // Stored on the presenter, so each reload changes the id that the next send click passes to
    // SubmitPhoneTask or RetrievePwdTask with the typed code.
    this.controller.requestId = String.valueOf(System.currentTimeMillis());
    return EzvizAccountManager.getInstance().getCaptcha(this.controller.requestId);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Drawable localDrawable = (Drawable)paramObject;
    this.controller.captchaProgress.setVisibility(View.GONE);
    this.controller.captchaImage.setVisibility(View.VISIBLE);
    this.controller.captchaImage.setImageDrawable(localDrawable);
  }

  protected final void onPreExecute()
  {
    this.controller.captchaProgress.setVisibility(View.VISIBLE);
    this.controller.captchaImage.setVisibility(View.GONE);
  }
}
