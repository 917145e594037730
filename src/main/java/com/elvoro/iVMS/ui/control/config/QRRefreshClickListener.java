/*
 * Bound to the share label, a tap redraws the QR image from whatever the form holds now, via
 * generateQrCode.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;

final class QRRefreshClickListener implements View.OnClickListener {
    final WiFiQRGenrateActivity activity;

    QRRefreshClickListener(WiFiQRGenrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WiFiQRGenrateActivity.generateQrCode(activity);
    }
}
