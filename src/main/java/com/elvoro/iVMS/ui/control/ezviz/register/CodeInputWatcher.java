/*
 * Enables the next button of EZVIZInputCode while its code field holds non-blank text and disables
 * it when the field is empty, rechecking on each text change.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.text.Editable;
import android.text.TextWatcher;

final class CodeInputWatcher
  implements TextWatcher
{
  final EZVIZInputCode codeInput;

  CodeInputWatcher(EZVIZInputCode paramEZVIZInputCode)
  {
    this.codeInput = paramEZVIZInputCode;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Reads the field itself rather than the callback's text and trims it, so a field of only
    // spaces leaves the button disabled.
    if (this.codeInput.codeEdit.getText().toString().trim().equals(""))
    {
      this.codeInput.nextButton.setEnabled(false);
      return;
    }
    this.codeInput.nextButton.setEnabled(true);
  }
}
