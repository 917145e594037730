/*
 * Shows the dimming overlay behind an open popup; showPopup posts it 200 ms after opening the
 * popup.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;

final class QRShowOverlayRunnable implements Runnable {
    final WiFiQRGenrateActivity activity;

    QRShowOverlayRunnable(WiFiQRGenrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.popupOverlay.setVisibility(View.VISIBLE);
    }
}
