package com.elvoro.iVMS.ui.control.config;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the help screen's WebView.
 */
final class HelpWebViewClient extends WebViewClient {
    final HelpActivity activity;

    HelpWebViewClient(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads the URL itself and reports the link as handled, so it is loaded once.
        activity.webView.loadUrl(url);
        return true;
    }
}
