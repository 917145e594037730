/*
 * Help screen that shows a bundled HTML page in a WebView with JavaScript enabled. The page is
 * loaded in onStart: the Chinese file is chosen when the locale language ends in zh, and the
 * English file otherwise. The back key first steps back through the WebView history and leaves the
 * screen only when there is nothing to go back to.
 */
package com.elvoro.iVMS.ui.control.config;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

import java.util.Locale;

public class HelpActivity extends BaseActivity {
	WebView webView;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity stays open while the WebView still has
		// pages to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog_menu_list_layout_title);
		leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
		rightButton.setVisibility(View.INVISIBLE);
		titleText.setText(2131361991);
		this.webView = ((WebView) findViewById(R.id.webkit));
		WebSettings settings = this.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new HelpWebViewClient(this));
		leftButton.setOnClickListener(new HelpBackClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to the screen loads the page again; e.g. language zh
		// picks help_cn.html, and en picks help_en.html.
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh")) {
			this.webView.loadUrl("file:///android_asset/help_cn.html");
			return;
		}
		this.webView.loadUrl("file:///android_asset/help_en.html");
	}
}
