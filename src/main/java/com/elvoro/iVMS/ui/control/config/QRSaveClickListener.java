/*
 * Saves the form as a Wi-Fi network config. It closes the keyboard and builds the config, adds it
 * when no stored network has the same SSID (id -1) or updates the match otherwise, then shows a
 * success or failure toast.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;
import android.widget.Toast;

import com.elvoro.iVMS.entity.WifiNetworkConfig;
import com.elvoro.iVMS.manager.wifi.WifiConfigStore;

final class QRSaveClickListener implements View.OnClickListener {
    final WiFiQRGenrateActivity activity;

    QRSaveClickListener(WiFiQRGenrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hideKeyboard(activity.securityText);
        // Read before saving so that a first successful save can enable the saved-network list
        // button, which stays disabled while the store is empty.
        boolean wasEmpty = WifiConfigStore.getInstance().getAll().isEmpty();
        WifiNetworkConfig networkConfig = activity.buildNetworkConfig();
        Boolean result = false;

        if (networkConfig.id == -1) {
            result = WifiConfigStore.getInstance().add(networkConfig);
        } else {
            result = WifiConfigStore.getInstance().update(networkConfig);
        }

        if (result) {
            Toast.makeText(activity, 2131362094, Toast.LENGTH_SHORT).show();
            if (wasEmpty) {
                activity.updateNetworkListState();
            }
        } else {
            Toast.makeText(activity, 2131362095, Toast.LENGTH_SHORT).show();
        }
    }
}
