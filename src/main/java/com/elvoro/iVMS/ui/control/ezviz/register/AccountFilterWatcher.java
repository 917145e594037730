/*
 * Keeps the submit button of EZVIZConfirmPWD in step with the account field, and rewrites the
 * field whenever it holds disallowed characters.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Filters the account field, keeping only ASCII letters, digits and underscores.
 */
final class AccountFilterWatcher implements TextWatcher{
    final EZVIZConfirmPWD owner;

    AccountFilterWatcher(EZVIZConfirmPWD confirmPWD) {
        this.owner = confirmPWD;
    }
    @Override
    public final void afterTextChanged(Editable arg0) {
    }
    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs before filtering. If the text is rewritten below, setText fires this method
        // again and the button state is recomputed on the filtered text.
        owner.submitButton.setEnabled(owner.hasRequiredInput());
        //只能输入字母、数字和特殊字符在[_]范围内
        String input = owner.accountEdit.getText().toString();
        Pattern pt = Pattern.compile("[^0-9a-zA-Z_]");
        Matcher m = pt.matcher(input);
        String newStr = m.replaceAll("");
        // Writing back only on a change is what stops the recursion: "ab-c" becomes "abc", and the
        // re-entered call finds nothing to strip and returns.
        if (!input.equals(newStr)) {
            owner.accountEdit.setText(newStr);
            // Puts the cursor after the last character, so typing continues at the end of the
            // filtered text.
            owner.accountEdit.setSelection(owner.accountEdit.length());
        }
    }
}
