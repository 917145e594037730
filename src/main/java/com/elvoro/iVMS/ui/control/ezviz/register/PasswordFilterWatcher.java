/*
 * Keeps the submit button of EZVIZConfirmPWD in step with the password field on every edit, in the
 * same way as the confirm watcher.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvoro.iVMS.ui.control.common.PasswordValidator;

/**
 * Filters the password field, using PasswordValidator.removeInvalidChars.
 */
final class PasswordFilterWatcher implements TextWatcher{
    final EZVIZConfirmPWD owner;

    PasswordFilterWatcher(EZVIZConfirmPWD confirmPWD) {
        this.owner = confirmPWD;
    }
    @Override
    public final void afterTextChanged(Editable arg0) {
    }
    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
    @Override
    public final void onTextChanged(CharSequence arg0, int start, int before, int count) {
        // Runs before filtering, so a rewrite below re-enters this method and refreshes the button
        // again from the filtered text.
        owner.submitButton.setEnabled(owner.hasRequiredInput());
        String input = owner.passwordEdit.getText().toString();
        String output = PasswordValidator.removeInvalidChars(input);
        // Rewriting only when characters were removed stops the re-entry caused by setText. The
        // cursor then goes to the end.
        if (!input.equals(output)) {
            owner.passwordEdit.setText(output);
            owner.passwordEdit.setSelection(owner.passwordEdit.length());
        }
    }
}
