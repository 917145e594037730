/*
 * Opens PasswordConfigActivity from the local settings fragment, building the explicit intent
 * against the fragment's root activity and launching it through the fragment's own startActivity.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.view.View;

final class LocalConfigPasswordClickListener implements View.OnClickListener {
    final LocalConfigFragment fragment;

    LocalConfigPasswordClickListener(LocalConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getRootActivity(), PasswordConfigActivity.class);
        fragment.startActivity(intent);
    }
}
