package com.elvoro.iVMS.ui.control.devices;

import android.view.View;

import com.elvoro.iVMS.app.AppSettings;

/**
 * Switches the device-info screen between its three tabs: 0 for HiDDNS, 1 for IP/Domain, 2 for the
 * third tab. The same index goes to the tab state, the content loader and AppSettings.
 */
final class TabClickListener
    implements android.view.View.OnClickListener
{

    final LocalDeviceInfoActivity activity;

    TabClickListener(LocalDeviceInfoActivity local_devices_d_activity)
    {
        super();
        activity = local_devices_d_activity;
    }

    public final void onClick(View view)
    {
        // A click on the tab that is already selected changes nothing. The popup is still
        // dismissed below.
        if (view == activity.hiddnsButton && !activity.hiddnsTab.isSelected())
        {
            activity.hiddnsTab.setSelected(true);
            activity.ipTab.setSelected(false);
            activity.domainTab.setSelected(false);
            LocalDeviceInfoActivity.setTabState(activity, 0);
            LocalDeviceInfoActivity.loadTabContent(activity, 0);
            AppSettings.getInstance().setTabType(0);
            // Picking the HiDDNS tab fills in the default server address and clears the port.
            activity.domainField.setText("www.ddns-server.example");
            activity.portField.setText("");
        } else
        if (view == activity.ipButton && !activity.ipTab.isSelected())
        {
            activity.hiddnsTab.setSelected(false);
            activity.ipTab.setSelected(true);
            activity.domainTab.setSelected(false);
            LocalDeviceInfoActivity.setTabState(activity, 1);
            LocalDeviceInfoActivity.loadTabContent(activity, 1);
            AppSettings.getInstance().setTabType(1);
            activity.ipField.setText("");
        } else
        if (view == activity.domainButton && !activity.domainTab.isSelected())
        {
            activity.hiddnsTab.setSelected(false);
            activity.ipTab.setSelected(false);
            activity.domainTab.setSelected(true);
            LocalDeviceInfoActivity.setTabState(activity, 2);
            LocalDeviceInfoActivity.loadTabContent(activity, 2);
            AppSettings.getInstance().setTabType(2);
            activity.domainField.setText("");
            activity.portField.setText("");
        }
        // Posted to the handler, so the popup is dismissed after this click has been handled, not
        // during it.
        activity.handler.post(new DismissPopupRunnable(this));
    }
}
