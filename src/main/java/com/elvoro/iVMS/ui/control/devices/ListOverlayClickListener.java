package com.elvoro.iVMS.ui.control.devices;

import android.view.View;

/**
 * A click on the list overlay only closes the popup when it is visible.
 */
final class ListOverlayClickListener
    implements android.view.View.OnClickListener
{

    final LocalDeviceListFragment fragment;

    ListOverlayClickListener(LocalDeviceListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public final void onClick(View view)
    {
        if (fragment.menuLayout.getVisibility() == View.VISIBLE)
            fragment.hideMenu();
    }
}
