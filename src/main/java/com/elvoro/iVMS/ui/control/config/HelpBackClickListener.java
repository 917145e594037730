/*
 * Back button for the help screen: it steps back through the web view's page history first, and
 * finishes HelpActivity only once no earlier page remains.
 */
package com.elvoro.iVMS.ui.control.config;

import android.view.View;

final class HelpBackClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpBackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
