/*
 * Rechecks the save and share buttons after every SSID edit; updateButtonsEnabled disables both
 * while the SSID is empty, whatever the security type.
 */
package com.elvoro.iVMS.ui.control.config;

import android.text.Editable;
import android.text.TextWatcher;

final class QRSsidTextWatcher implements TextWatcher {
    final WiFiQRGenrateActivity activity;

    QRSsidTextWatcher(WiFiQRGenrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int end, int replaceSize) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int newSize) {
        activity.updateButtonsEnabled();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
