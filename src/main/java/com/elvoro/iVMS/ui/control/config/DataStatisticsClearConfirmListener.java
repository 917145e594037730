/*
 * Runs once the reset is confirmed: it zeroes every traffic counter on the shared
 * DataStatisticsStore singleton, saves the store, then has the statistics screen redraw.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.DialogInterface;

import com.elvoro.iVMS.data.statistics.DataStatisticsStore;

final class DataStatisticsClearConfirmListener implements DialogInterface.OnClickListener {
    final DataStatisticsClearClickListener parent;

    DataStatisticsClearConfirmListener(DataStatisticsClearClickListener listener) {
        this.parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DataStatisticsStore store = DataStatisticsStore.getInstance();
        store.liveViewMobileBytes = 0L;
        store.liveViewWifiBytes = 0L;
        store.playbackMobileBytes = 0L;
        store.playbackWifiBytes = 0L;
        store.otherMobileBytes = 0L;
        store.otherWifiBytes = 0L;
        // Saving after all six fields are zeroed writes them together; the screen is reached
        // through the click listener that built this one, and refreshes after the save.
        store.save();
        parent.activity.refreshCounters();
    }
}
