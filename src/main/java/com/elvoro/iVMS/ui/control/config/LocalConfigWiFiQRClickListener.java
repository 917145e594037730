/*
 * Opens WiFiQRGenrateActivity from the local settings fragment, using the fragment's root activity
 * as the intent's context and the fragment to start it.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.view.View;

final class LocalConfigWiFiQRClickListener implements View.OnClickListener {
    final LocalConfigFragment fragment;

    LocalConfigWiFiQRClickListener(LocalConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getRootActivity(), WiFiQRGenrateActivity.class);
        fragment.startActivity(intent);
    }
}
