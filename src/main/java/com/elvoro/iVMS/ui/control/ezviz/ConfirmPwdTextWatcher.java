/*
 * As the user types in the confirm-password field, strips the characters PasswordValidator rejects
 * and updates whether the submit button is enabled.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvoro.iVMS.ui.control.common.PasswordValidator;

/**
 * 确认密码输入框的 TextWatcher
 */
final class ConfirmPwdTextWatcher implements TextWatcher {

    final EZVIZChangePWDActivity activity;

    ConfirmPwdTextWatcher(EZVIZChangePWDActivity activity) {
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
        // Recomputed on every change from all the form fields, before any filtering takes place.
        activity.submitButton.setEnabled(activity.allFieldsFilled());

        String oldText = activity.confirmPwdEdit.getText().toString();
        String filteredText = PasswordValidator.removeInvalidChars(oldText);
        // The text is rewritten only when filtering removed something; setText calls this watcher
        // again, and the loop ends on the pass where filtering changes nothing.
        if (!oldText.equals(filteredText)) {
            activity.confirmPwdEdit.setText(filteredText);
            // setText does not keep the cursor position, so the cursor is moved to the end of the
            // filtered text.
            activity.confirmPwdEdit.setSelection(activity.confirmPwdEdit.length());
        }
    }
}
