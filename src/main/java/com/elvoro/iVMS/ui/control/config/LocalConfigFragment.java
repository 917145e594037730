/*
 * Settings page fragment with rows for password, data statistics, Wi-Fi QR, help and about.
 * onCreateView sets the orientation mode and marks this page as current. It then inflates the
 * layout, hides the help row and its divider when support is disabled, and gives each row's click
 * to a listener class that receives this fragment. refresh is empty, so a refresh request through
 * BaseFragment leaves the page unchanged.
 */
package com.elvoro.iVMS.ui.control.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvoro.iVMS.common.config.AppConfig;
import com.elvoro.iVMS.ui.control.main.BaseFragment;
import com.jalvadex.enongzi.R;

public class LocalConfigFragment extends BaseFragment {
	private LinearLayout passwordLayout;
	private LinearLayout statisticsLayout;
	private LinearLayout wifiQrLayout;
	private LinearLayout helpLayout;
	private LinearLayout aboutLayout;
	private View helpDivider;
	private final String tag;

	public LocalConfigFragment() {
		this.tag = "LocalConfigFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.setOrientationMode(1);
		// currentPage and localConfigPage belong to BaseFragment; this records the page as current
		// in the state BaseFragment holds.
		currentPage = localConfigPage;
		View view = inflater.inflate(R.layout.mm_preference, container, false);
		passwordLayout = ((LinearLayout) view.findViewById(2131165469));
		statisticsLayout = ((LinearLayout) view.findViewById(2131165470));
		wifiQrLayout = ((LinearLayout) view.findViewById(2131165471));
		helpLayout = ((LinearLayout) view.findViewById(2131165472));
		aboutLayout = ((LinearLayout) view.findViewById(2131165474));
		helpDivider = view.findViewById(2131165473);
		// The divider is hidden together with the row, so no separator is left without a row under
		// it.
		if (!AppConfig.supportEnabled) {
			helpLayout.setVisibility(View.GONE);
			helpDivider.setVisibility(View.GONE);
		}
		passwordLayout.setOnClickListener(new LocalConfigPasswordClickListener(this));
		statisticsLayout.setOnClickListener(new LocalConfigStatisticsClickListener(this));
		wifiQrLayout.setOnClickListener(new LocalConfigWiFiQRClickListener(this));
		helpLayout.setOnClickListener(new LocalConfigHelpClickListener(this));
		aboutLayout.setOnClickListener(new AboutClickListener(this));
		return view;
	}

	@Override
	public final void refresh() {
	}
}
