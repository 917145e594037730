/*
 * Tapping the security row marks the current type among the picker's checks, then opens the
 * security popup anchored to the security text.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;

final class QRSecurityClickListener implements View.OnClickListener {
    final WiFiQRGenrateActivity activity;

    QRSecurityClickListener(WiFiQRGenrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WiFiQRGenrateActivity.updateSecurityChecks(activity);
        WiFiQRGenrateActivity.showPopup(activity, activity.securityText);
    }
}
