/*
 * Does for the confirm-password field what the account watcher does for the account field, but
 * strips characters with PasswordValidator.removeInvalidChars instead of a fixed pattern.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvoro.iVMS.ui.control.common.PasswordValidator;

final class ConfirmFilterWatcher implements TextWatcher{
    final EZVIZConfirmPWD owner;

    ConfirmFilterWatcher(EZVIZConfirmPWD confirmPWD) {
        this.owner = confirmPWD;
    }
    @Override
    public final void afterTextChanged(Editable arg0) {

    }
    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Refreshes the button from all required fields. Clearing this field alone disables
        // submission on both paths.
        owner.submitButton.setEnabled(owner.hasRequiredInput());
        String input = owner.confirmEdit.getText().toString();
        String output = PasswordValidator.removeInvalidChars(input);
        // The equality test ends the recursion that setText causes by calling this method again.
        if (!input.equals(output)) {
            owner.confirmEdit.setText(output);
            owner.confirmEdit.setSelection(owner.confirmEdit.length());
        }
    }
}
