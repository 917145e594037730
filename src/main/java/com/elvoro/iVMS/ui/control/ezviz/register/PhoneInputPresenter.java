/*
 * Drives the screen where a user enters an account and a captcha code, for registration or
 * password retrieval depending on the intent's Type extra. The constructor wires the views, the
 * two text watchers and the click listener, prefills the account from the intent and loads the
 * first captcha through CaptchaLoadTask. Clicking the image reloads the captcha; clicking send
 * validates the fields and passes the account, code and current requestId to SubmitPhoneTask or
 * RetrievePwdTask. Those tasks, the watchers and the countdown classes read and write this
 * object's package-private fields directly.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvoro.iVMS.ui.component.ClearEditText;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.jalvadex.enongzi.R;

import java.util.regex.Pattern;

public final class PhoneInputPresenter
  implements View.OnClickListener
{
  ClearEditText accountInput;
  String account;
  private String phoneAccount;
  private String type;
  ClearEditText codeInput;
  /**
   * Set from the clock in the constructor and replaced by CaptchaLoadTask each time a captcha is
   * fetched.
   */
  String requestId;
  private String verifyCode;
  ImageView captchaImage;
  ProgressBar captchaProgress;
  Button sendButton;
  private RelativeLayout inputLayout;
  EZVIZInputPhone activity;
  private View rootView;
  Context context;
  /**
   * Seconds left before send is re-enabled: set to 60 by startCountdown, decremented by
   * EmailCountdownRunnable on its own thread, and zeroed by a failed submit or retrieve task.
   */
  int countdown = 0;
  /**
   * Created together with the presenter, so its messages are handled on the thread that built the
   * presenter.
   */
  Handler handler = new EmailCountdownHandler(this);

  public PhoneInputPresenter(EZVIZInputPhone paramEZVIZInputPhone)
  {
    this.activity = paramEZVIZInputPhone;
    this.rootView = this.activity.getInflatedView();
    this.context = this.activity;
    this.activity.getTitleView().setText(2131362067);

    this.accountInput = ((ClearEditText)this.activity.findViewById(R.id.transparent));
    this.accountInput.setHint(2131362102);
    this.sendButton = ((Button)this.activity.findViewById(R.id.padding_line_color));
    this.inputLayout = ((RelativeLayout)this.activity.findViewById(R.id.navpage));
    this.inputLayout.setVisibility(View.VISIBLE);
    this.codeInput = ((ClearEditText)this.activity.findViewById(R.id.txt_show_color));
    this.captchaImage = ((ImageView)this.activity.findViewById(R.id.right_column_bk));
    this.captchaProgress = ((ProgressBar)this.activity.findViewById(R.id.toggleButton_bk));
    this.sendButton.setOnClickListener(this);
    this.captchaImage.setOnClickListener(this);
    this.accountInput.addTextChangedListener(new AccountTextWatcher(this));
    this.codeInput.addTextChangedListener(new CodeFieldWatcher(this));
    // Initial id only; the CaptchaLoadTask started at the end of the constructor overwrites it in
    // its background step.
    this.requestId = (System.currentTimeMillis() + "");
    this.type = this.activity.getIntent().getStringExtra("Type");
    this.phoneAccount = this.activity.getIntent().getStringExtra("Account");
    // For the EZVIZ_FORFET_PWD type the title changes and the hint joins two strings with a slash.
    if ((this.type != null) && (this.type.equals("EZVIZ_FORFET_PWD")))
    {
      this.activity.getTitleView().setText(2131362103);
      this.accountInput.setHint(this.context.getResources().getString(2131361951) + "/" + this.context.getResources().getString(2131362102));
    }
    if ((this.phoneAccount != null) && (!this.phoneAccount.equals("")))
      this.accountInput.setText(this.phoneAccount);
    // Both branches end by loading a captcha; they differ only in the initial state of the send
    // button.
    if ((!this.accountInput.getText().toString().trim().equals("")) && (!this.codeInput.getText().toString().trim().equals("")))
    {
      this.sendButton.setEnabled(true);
      loadCaptcha();
      return;
    }
    this.sendButton.setEnabled(false);
    loadCaptcha();
  }

  protected final void loadCaptcha()
  {
    // Clears the field so that a code typed for the previous image is not left in place when the
    // new image and request id arrive.
    this.codeInput.setText("");
    new CaptchaLoadTask(this).execute(new Void[] { null, null, null });
  }

  protected final void startCountdown()
  {
    // Sixty ticks of about one second each; see EmailCountdownRunnable.
    this.countdown = 60;
    new Thread(new EmailCountdownRunnable(this)).start();
  }

  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.right_column_bk:
      loadCaptcha();
      break;
    case R.id.padding_line_color:
      this.account = this.accountInput.getText().toString().trim();
      if (TextUtils.isEmpty(this.account))
      {
        ToastHelper.makeText(this.context, 2131362117, Toast.LENGTH_LONG).show();
        return;
      }
      if ((this.type != null) && (this.type.equals("EZVIZ_REGISTER")) && (!Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}").matcher(this.account).matches()))
      {
        ToastHelper.makeText(this.context, 2131362120, Toast.LENGTH_LONG).show();
        return;
      }
      this.verifyCode = this.codeInput.getText().toString().trim();
      if (TextUtils.isEmpty(this.verifyCode))
      {
        ToastHelper.makeText(this.context, 2131362101, Toast.LENGTH_LONG).show();
        return;
      }
      // Any type other than EZVIZ_REGISTER, including EZVIZ_FORFET_PWD, leads to password
      // retrieval.
      if (this.type.equals("EZVIZ_REGISTER"))
      {
        // Values are passed, not read later, so the task uses the requestId current at the moment
        // of the click.
        new SubmitPhoneTask(this, this.requestId, this.account, this.verifyCode).execute(new Void[] { null, null, null });
        return;
      }
      new RetrievePwdTask(this, this.requestId, this.account, this.verifyCode).execute(new Void[] { null, null, null });
      break;
    default:
      break;
    }
  }
}
