/*
 * Screen showing the app label from the application environment, a fixed version string, a
 * new-features row and a mail row. Two configuration flags decide how the mail row is shown. Each
 * click goes to a listener class that receives this activity.
 */
package com.elvoro.iVMS.ui.control.config;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.common.config.AppConfig;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

public class AboutActivity extends BaseActivity {
	private TextView nameText;
	private TextView versionText;
	private TextView newFeatureText;
	private TextView mailText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bai_du_sdk);
		// leftButton, rightButton and titleText come from BaseActivity; the right button is hidden
		// because this screen has no second action.
		leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
		rightButton.setVisibility(View.INVISIBLE);
		titleText.setText(2131361992);
		this.nameText = ((TextView) findViewById(R.id.gold));
		this.nameText.setText(CustomApplication.getInstance().getAppEnvironment().getAppLabel());
		this.versionText = ((TextView) findViewById(R.id.pink));
		this.versionText.setText("Version 4.0.1(Build20150409)");
		this.newFeatureText = ((TextView) findViewById(R.id.lightpink));
		this.mailText = ((TextView) findViewById(R.id.orange));
		// When both flags are off, the later GONE wins and the row takes no space; when only
		// supportEnabled is off, INVISIBLE keeps its space empty.
		if (!AppConfig.supportEnabled)
			this.mailText.setVisibility(View.INVISIBLE);
		if (!AppConfig.mailEnabled)
			this.mailText.setVisibility(View.GONE);
		leftButton.setOnClickListener(new AboutCloseClickListener(this));
		this.newFeatureText.setOnClickListener(new AboutNewFeatureClickListener(this));
		this.mailText.setOnClickListener(new AboutMailClickListener(this));
	}
}
