/*
 * Click handler that ends the AboutActivity passed to its constructor as soon as the bound view is
 * tapped.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;

final class AboutCloseClickListener implements View.OnClickListener {
    final AboutActivity parent;

    AboutCloseClickListener(AboutActivity activity) {
        this.parent = activity;
    }

    @Override
    public final void onClick(View view) {
        parent.finish();
    }
}
