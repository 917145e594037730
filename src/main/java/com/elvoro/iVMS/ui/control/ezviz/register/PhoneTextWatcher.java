/*
 * Enables the get-code button of PhoneInputHelper whenever the phone field holds non-blank text,
 * and disables it otherwise.
 */
package com.elvoro.iVMS.ui.control.ezviz.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {
    final PhoneInputHelper owner;

    PhoneTextWatcher(PhoneInputHelper phoneInputHelper) {
        this.owner = phoneInputHelper;
    }
    @Override
    public final void afterTextChanged(Editable s) {
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming matches onClick, which also rejects whitespace-only input. For example, "  "
        // disables the button.
        if(TextUtils.isEmpty(owner.phoneEdit.getText().toString().trim())){
            owner.getCodeButton.setEnabled(false);
        }else{
            owner.getCodeButton.setEnabled(true);
        }
    }
}
