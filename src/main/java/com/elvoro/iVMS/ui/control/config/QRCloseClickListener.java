/*
 * Closes the Wi-Fi QR screen; onCreate binds it to the title bar's left button, and a tap finishes
 * the activity.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;

final class QRCloseClickListener implements View.OnClickListener {
    final WiFiQRGenrateActivity activity;

    QRCloseClickListener(WiFiQRGenrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
