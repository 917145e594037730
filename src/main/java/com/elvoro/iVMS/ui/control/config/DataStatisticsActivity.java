/*
 * Screen showing traffic counters kept by DataStatisticsStore, in a mobile row and a Wi-Fi row,
 * each with three values. onCreate finds every view and then fills them once through
 * refreshCounters, which also enables the clear control only when some traffic is recorded. The
 * clear and close clicks go to listener classes that receive this activity. refreshCounters is
 * package-visible, so classes in this package, such as those listeners, may call it to redraw the
 * values.
 */
package com.elvoro.iVMS.ui.control.config;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.iVMS.data.statistics.DataStatisticsStore;
import com.elvoro.iVMS.ui.control.main.BaseActivity;
import com.jalvadex.enongzi.R;

public class DataStatisticsActivity extends BaseActivity {
	private final String wifiName;
	private TextView mobileSentView;
	private TextView mobileReceivedView;
	private TextView mobileTotalView;
	private TextView wifiLabelView;
	private TextView wifiSentView;
	private TextView wifiReceivedView;
	private TextView wifiTotalView;
	private RelativeLayout clearLayout;
	private TextView clearText;

	public DataStatisticsActivity() {
		this.wifiName = "Wi-Fi";
	}

	/**
	 * Reads the singleton store on each call, so the views show the values held at that moment.
	 * The first value in each row is the live-view byte count, the second is the playback count
	 * and the third is the total, each formatted by formatBytes.
	 */
	final void refreshCounters() {
		DataStatisticsStore store = DataStatisticsStore.getInstance();
		this.mobileSentView.setText(DataStatisticsStore.formatBytes(store.liveViewMobileBytes));
		this.mobileReceivedView.setText(DataStatisticsStore.formatBytes(store.playbackMobileBytes));
		this.mobileTotalView.setText(DataStatisticsStore.formatBytes(store.mobileTotal));
		this.wifiSentView.setText(DataStatisticsStore.formatBytes(store.liveViewWifiBytes));
		this.wifiReceivedView.setText(DataStatisticsStore.formatBytes(store.playbackWifiBytes));
		this.wifiTotalView.setText(DataStatisticsStore.formatBytes(store.wifiTotal));
		// Nothing to clear when both totals are zero
		if ((store.mobileTotal == 0L) && (store.wifiTotal == 0L)) {
			this.clearLayout.setEnabled(false);
			this.clearText.setEnabled(false);
			return;
		}
		// Any nonzero total, e.g. mobile 0 and Wi-Fi 2048, re-enables both clear views, undoing an
		// earlier disabled state.
		this.clearLayout.setEnabled(true);
		this.clearText.setEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sy_wjck_zjwd_item);
		leftButton.setBackgroundResource(R.drawable.btn_downleft_normal);
		rightButton.setVisibility(View.INVISIBLE);
		titleText.setText(2131362061);
		this.mobileSentView = ((TextView) findViewById(R.id.lightslategrey));
		this.mobileReceivedView = ((TextView) findViewById(R.id.slategray));
		this.mobileTotalView = ((TextView) findViewById(R.id.slategrey));
		this.wifiLabelView = ((TextView) findViewById(R.id.olivedrab));
		this.wifiLabelView.setText("Wi-Fi");
		this.wifiSentView = ((TextView) findViewById(R.id.slateblue));
		this.wifiReceivedView = ((TextView) findViewById(R.id.dimgray));
		this.wifiTotalView = ((TextView) findViewById(R.id.dimgrey));
		this.clearLayout = ((RelativeLayout) findViewById(R.id.mediumaquamarine));
		this.clearText = ((TextView) findViewById(R.id.cornflowerblue));
		// Must come after every counter view and both clear views are found, since refreshCounters
		// writes to all of them.
		refreshCounters();
		leftButton.setOnClickListener(new DataStatisticsCloseClickListener(this));
		this.clearText.setOnClickListener(new DataStatisticsClearClickListener(this));
	}
}
