/*
 * Switches the device form between register modes 0 (HiDDNS), 1 (IP/Domain) and 2 (IP Server) when
 * one of three rows is clicked. A branch runs only if its row is not already selected. It then
 * marks that row's check alone as selected, updates the type text and layout, stores the mode as
 * the default in AppSettings and resets that mode's input fields. Dismissal of the type popup is
 * posted afterwards in every case.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.View;

import com.elvoro.iVMS.app.AppSettings;

final class TabClickListener
    implements android.view.View.OnClickListener
{

    final LocalDeviceInfoActivity activity;

    TabClickListener(LocalDeviceInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        if (view == activity.hiddnsRow && !activity.hiddnsCheck.isSelected())
        {
            activity.hiddnsCheck.setSelected(true);
            activity.ipDomainCheck.setSelected(false);
            activity.ipServerCheck.setSelected(false);
            LocalDeviceInfoActivity.setTypeText(activity, 0);
            LocalDeviceInfoActivity.updateTypeLayout(activity, 0);
            AppSettings.getInstance().setDefaultRegisterMode(0);
            // Picking the HiDDNS tab fills in the default server address and clears the device marker.
            activity.serverAddressEdit.setText("www.ddns-server.example");
            activity.serialEdit.setText("");
        } else
        if (view == activity.ipDomainRow && !activity.ipDomainCheck.isSelected())
        {
            activity.hiddnsCheck.setSelected(false);
            activity.ipDomainCheck.setSelected(true);
            activity.ipServerCheck.setSelected(false);
            LocalDeviceInfoActivity.setTypeText(activity, 1);
            LocalDeviceInfoActivity.updateTypeLayout(activity, 1);
            AppSettings.getInstance().setDefaultRegisterMode(1);
            // IP/Domain clears only the address field; the server address and serial fields keep
            // their values.
            activity.addressEdit.setText("");
        } else
        if (view == activity.ipServerRow && !activity.ipServerCheck.isSelected())
        {
            activity.hiddnsCheck.setSelected(false);
            activity.ipDomainCheck.setSelected(false);
            activity.ipServerCheck.setSelected(true);
            LocalDeviceInfoActivity.setTypeText(activity, 2);
            LocalDeviceInfoActivity.updateTypeLayout(activity, 2);
            AppSettings.getInstance().setDefaultRegisterMode(2);
            activity.serverAddressEdit.setText("");
            activity.serialEdit.setText("");
        }
        // This runs even when the clicked row was already selected, so clicking the current mode
        // just closes the popup through the handler.
        activity.handler.post(new DismissPopupRunnable(this));
    }
}
