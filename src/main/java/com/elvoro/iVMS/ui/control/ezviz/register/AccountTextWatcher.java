/*
 * Enables the presenter's send button when both the account field and the captcha code field hold
 * non-blank text, and disables it otherwise, rechecking on every edit of the account field.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.text.Editable;
import android.text.TextWatcher;

final class AccountTextWatcher
  implements TextWatcher
{
  final PhoneInputPresenter controller;

  AccountTextWatcher(PhoneInputPresenter paramPhoneInputPresenter)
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
    // Both fields are read back from the presenter rather than from the callback's text, so the
    // check holds whichever field was edited; a field of only spaces counts as empty after trim().
    if ((!this.controller.accountInput.getText().toString().trim().equals("")) && (!this.controller.codeInput.getText().toString().trim().equals("")))
    {
      this.controller.sendButton.setEnabled(true);
      return;
    }
    this.controller.sendButton.setEnabled(false);
  }
}
