/*
 * Counts the bytes received, split by live view, playback or other traffic and by mobile or Wi-Fi.
 * The six counters are loaded from the data_statistics preferences on first use. addStreamBytes
 * adds to one counter, chosen by the active network type, and refreshes the two totals; only save
 * writes the counters back, so counts not yet saved are lost when the process ends. formatBytes
 * turns a count into text with 1024-based units.
 */
package com.elvoro.iVMS.data.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvoro.iVMS.app.AppContextHolder;
import com.elvoro.iVMS.app.CustomApplication;

/**
 * 流量统计：预览、回放和其它在移动网络与Wi-Fi下收到的字节数，保存在SharedPreferences中
 */
public final class DataStatisticsStore {
	private static DataStatisticsStore instance = null;
	private final SharedPreferences preferences;
	public long liveViewMobileBytes;
	public long liveViewWifiBytes;
	public long playbackMobileBytes;
	public long playbackWifiBytes;
	public long otherMobileBytes;
	public long otherWifiBytes;
	/** 移动网络与Wi-Fi各自的合计，计数变化和保存时重算 */
	public long mobileTotal;
	public long wifiTotal;

	private DataStatisticsStore(Context context) {
		// Missing keys read as 0, so the counts start at zero when nothing has been saved yet.
		preferences = context.getSharedPreferences("data_statistics", Context.MODE_PRIVATE);
		liveViewMobileBytes = preferences.getLong("live_view_mobile", 0L);
		liveViewWifiBytes = preferences.getLong("live_view_wifi", 0L);
		playbackMobileBytes = preferences.getLong("playback_mobile", 0L);
		playbackWifiBytes = preferences.getLong("playback_wifi", 0L);
		otherMobileBytes = preferences.getLong("other_mobile", 0L);
		otherWifiBytes = preferences.getLong("other_wifi", 0L);
		updateTotals();
	}

	public static synchronized DataStatisticsStore getInstance() {
		if (instance == null)
			instance = new DataStatisticsStore(CustomApplication.getContext());
		return instance;
	}

	/** 预览(playback为false)或回放的码流收到的字节，计入当前网络类型；流结束时调用save() */
	public synchronized void addStreamBytes(boolean playback, long bytes) {
		NetworkInfo network = AppContextHolder.getInstance().getConnectivityManager().getActiveNetworkInfo();
		// No active network, or any type other than Wi-Fi, counts as mobile.
		boolean wifi = network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
		if (playback && wifi)
			playbackWifiBytes += bytes;
		else if (playback)
			playbackMobileBytes += bytes;
		else if (wifi)
			liveViewWifiBytes += bytes;
		else
			liveViewMobileBytes += bytes;
		updateTotals();
	}

	private void updateTotals() {
		mobileTotal = liveViewMobileBytes + playbackMobileBytes + otherMobileBytes;
		wifiTotal = liveViewWifiBytes + playbackWifiBytes + otherWifiBytes;
	}

	public synchronized void save() {
		updateTotals();
		// commit writes synchronously; the totals are not stored, because they are recomputed
		// after loading.
		preferences.edit().putLong("live_view_mobile", liveViewMobileBytes).putLong("live_view_wifi", liveViewWifiBytes)
				.putLong("playback_mobile", playbackMobileBytes).putLong("playback_wifi", playbackWifiBytes)
				.putLong("other_mobile", otherMobileBytes).putLong("other_wifi", otherWifiBytes).commit();
	}

	/** 字节数显示为B、KB、MB或GB */
	public static String formatBytes(long bytes) {
		if (bytes < 1024L)
			return bytes + " B";
		// Each step divides by 1024: 1536 bytes gives 1.50 KB and 1048576 bytes gives 1.00 MB.
		if (bytes < 1024L * 1024)
			return String.format("%.2f KB", bytes / 1024.0);
		if (bytes < 1024L * 1024 * 1024)
			return String.format("%.2f MB", bytes / (1024.0 * 1024));
		return String.format("%.2f GB", bytes / (1024.0 * 1024 * 1024));
	}
}
