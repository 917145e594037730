/*
 * Enables the login button only when both the account field and the password field have non-blank
 * text. It reads both fields rather than the changed text s, so the result is the same whichever
 * field fired. The other two callbacks do nothing.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.text.Editable;
import android.text.TextWatcher;

final class PanelInputWatcher implements TextWatcher {
    final EZVIZLoginView loginView;

    PanelInputWatcher(EZVIZLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (loginView.accountEdit.getText().toString().trim().equals("")
                || loginView.passwordEdit.getText().toString().trim().equals("")) {
            loginView.loginButton.setEnabled(false);
        } else {
            loginView.loginButton.setEnabled(true);
        }
    }

}
