/*
 * Keeps the add-device search button in step with the serial field: after every edit, the button
 * is enabled only while hasSerialText() is true.
 */
package com.elvoro.iVMS.ui.control.ezviz;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 序列号输入框的 TextWatcher：有内容时才能搜索
 */
final class SerialTextWatcher implements TextWatcher {

    final EZVIZAddDeviceActivity activity;

    SerialTextWatcher(EZVIZAddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // afterTextChanged sees the final text, so deleting the last character disables the button
        // at once.
        activity.searchButton.setEnabled(activity.hasSerialText());
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
        // no-op
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        // no-op
    }
}
