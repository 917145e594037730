package com.jalvadex.enongzi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.ui.control.config.NewFeatureActivity;
import com.elvoro.iVMS.ui.control.main.RootActivity;

/**
 * 启动页：首次运行或新版本时进入新功能引导，否则进入主页面
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		if (CustomApplication.getInstance().getAppEnvironment().showNewFeature) {
			intent.setClass(this, NewFeatureActivity.class);
			intent.putExtra("IS_FROM_LOADING_ACTIVITY", true);
		} else {
			intent.setClass(this, RootActivity.class);
		}
		startActivity(intent);
		finish();
	}
}
