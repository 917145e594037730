/*
 * Closes the activity's type popup when its view is clicked and changes nothing else on the
 * activity.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.view.View;

final class PopupDismissClickListener
    implements android.view.View.OnClickListener
{

    final LocalDeviceInfoActivity activity;

    PopupDismissClickListener(LocalDeviceInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.typePopup.dismiss();
    }
}
