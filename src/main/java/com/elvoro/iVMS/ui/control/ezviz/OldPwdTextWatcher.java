/*
 * Watches the old-password field of the change-password screen. On each change it re-evaluates the
 * submit button and removes characters that PasswordValidator rejects.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvoro.iVMS.ui.control.common.PasswordValidator;

/**
 * 旧密码输入框的 TextWatcher
 */
final class OldPwdTextWatcher implements TextWatcher {

    final EZVIZChangePWDActivity activity;

    OldPwdTextWatcher(EZVIZChangePWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // no-op
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
        // no-op
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        // The button is checked first, against the text as typed, before any filtering.
        activity.submitButton.setEnabled(activity.allFieldsFilled());

        String oldText = activity.oldPwdEdit.getText().toString();
        String filteredText = PasswordValidator.removeInvalidChars(oldText);
        // setText fires this watcher again; the second pass finds nothing to remove, so there is
        // no endless loop.
        if (!oldText.equals(filteredText)) {
            activity.oldPwdEdit.setText(filteredText);
            // The cursor is moved to the end after setText, so typing continues after the kept
            // text.
            activity.oldPwdEdit.setSelection(activity.oldPwdEdit.length());
        }
    }
}
