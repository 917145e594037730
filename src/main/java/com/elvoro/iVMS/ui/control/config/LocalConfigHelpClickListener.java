/*
 * Opens the help screen from the local settings fragment: the explicit intent takes its context
 * from the fragment's root activity and is started through the fragment itself.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.view.View;

final class LocalConfigHelpClickListener implements View.OnClickListener {
    final LocalConfigFragment fragment;

    LocalConfigHelpClickListener(LocalConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getRootActivity(), HelpActivity.class);
        fragment.startActivity(intent);
    }
}
