/*
 * Opens DataStatisticsActivity from the local settings fragment; the intent's class is resolved
 * against the fragment's root activity before the fragment starts it.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.view.View;

final class LocalConfigStatisticsClickListener implements View.OnClickListener {
    final LocalConfigFragment fragment;

    LocalConfigStatisticsClickListener(LocalConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getRootActivity(), DataStatisticsActivity.class);
        fragment.startActivity(intent);
    }
}
