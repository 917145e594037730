/*
 * Click handler that closes the data statistics screen by calling finish on the
 * DataStatisticsActivity given at construction.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;

final class DataStatisticsCloseClickListener implements View.OnClickListener {
    final DataStatisticsActivity activity;

    DataStatisticsCloseClickListener(DataStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
