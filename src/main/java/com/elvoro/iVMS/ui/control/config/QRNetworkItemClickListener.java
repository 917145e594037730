/*
 * Loads a tapped saved network into the QR form. The row id finds the config in WifiConfigStore;
 * its stored security code is mapped back to a WifiSecurityType, the SSID, password and label are
 * filled in, the buttons rechecked and a new QR drawn. The popup is closed whether or not the
 * lookup found a network.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;
import android.widget.AdapterView;

import com.elvoro.iVMS.common.wifi.WifiSecurityLabels;
import com.elvoro.iVMS.common.wifi.WifiSecurityType;
import com.elvoro.iVMS.entity.WifiNetworkConfig;
import com.elvoro.iVMS.manager.wifi.WifiConfigStore;

final class QRNetworkItemClickListener implements AdapterView.OnItemClickListener {
    final WiFiQRGenrateActivity activity;

    QRNetworkItemClickListener(WiFiQRGenrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        WifiNetworkConfig networkConfig = WifiConfigStore.getInstance().getById((int) id);
        if (networkConfig != null) {
            // Any code other than 0 or 1 is treated as an open network.
            if (networkConfig.securityType == 0) {
                activity.securityType = WifiSecurityType.WEP;
            } else if (networkConfig.securityType == 1) {
                activity.securityType = WifiSecurityType.WPA;
            } else {
                activity.securityType = WifiSecurityType.NONE;
            }

            activity.ssidEdit.setText(networkConfig.ssid);
            activity.passwordEdit.setText(networkConfig.password);
            activity.securityText.setText(WifiSecurityLabels.labels[activity.securityType.ordinal()]);
            activity.updateButtonsEnabled();
            // The QR must come after the fields are set, because generateQrCode rebuilds the
            // config from the edit boxes.
            WiFiQRGenrateActivity.generateQrCode(activity);
        }
        activity.handler.post(new QRDismissNetworkListRunnable(this));
    }
}
