/*
 * Enables the presenter's send button when both the account field and the captcha code field hold
 * non-blank text, and disables it otherwise, rechecking on every edit of the code field.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.text.Editable;
import android.text.TextWatcher;

final class CodeFieldWatcher
  implements TextWatcher
{
  final PhoneInputPresenter controller;

  CodeFieldWatcher(PhoneInputPresenter paramPhoneInputPresenter)
  {
    this.controller = paramPhoneInputPresenter;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Same test as the account watcher: both fields are read from the presenter and trimmed, so an
    // edit to either field gives the same button state.
    if ((!this.controller.accountInput.getText().toString().trim().equals("")) && (!this.controller.codeInput.getText().toString().trim().equals("")))
    {
      this.controller.sendButton.setEnabled(true);
      return;
    }
    this.controller.sendButton.setEnabled(false);
  }
}
