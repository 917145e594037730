/*
 * Keeps saved Wi-Fi networks as WifiNetworkConfig rows. insert writes the generated row id back
 * into the object, update and delete find a row by that id, and query returns every row with no
 * ORDER BY. Failed database calls are caught and reported as -1, false or null.
 */
package com.elvoro.iVMS.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.elvoro.iVMS.entity.WifiNetworkConfig;

import java.util.ArrayList;

/**
 * Saved Wi-Fi networks for the QR code: table wifiQrcode, one WifiNetworkConfig per row. Field to
 * column: id = nWifiQRID (row id), ssid = chSSID, password = chPassword, securityType = nEncryptionType.
 */
public final class WifiQrcodeTable {
	private SQLiteDatabase database = null;
	/**
	 * query reads by position: 0 is the id, 1 the SSID, 2 the password and 3 the encryption type.
	 */
	private final String []
	WIFI_COLUMNS = new String [] {
			"nWifiQRID", "chSSID", "chPassword", "nEncryptionType"
	};

	WifiQrcodeTable(SQLiteDatabase db) {
		database = db;
	}

	/**
	 * nWifiQRID is left out, so insert gets a fresh id and update never changes it.
	 */
	private ContentValues toContentValues(WifiNetworkConfig wifi) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("chSSID", wifi.ssid);
		initialValues.put("chPassword", wifi.password);
		initialValues.put("nEncryptionType", wifi.securityType);
		return initialValues;
	}

	/**
	 * -1 means the insert failed, and wifi.id is then left unchanged.
	 */
	public final long insert(WifiNetworkConfig wifi) {
		long ret = -1;
		try {
			ret = database.insert("wifiQrcode", null, toContentValues(wifi));
			if (ret != -1)
				wifi.id = ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * wifi.id must come from insert or query. An id that was never saved matches no row and gives
	 * false.
	 */
	public final boolean update(WifiNetworkConfig wifi) {
		int ret = -1;
		try {
			ret = database.update("wifiQrcode", toContentValues(wifi), "nWifiQRID=?",
					new String[] { String.valueOf(wifi.id) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret > 0;
	}

	public final boolean delete(long wifiId) {
		int ret = -1;
		try {
			ret = database.delete("wifiQrcode", "nWifiQRID=?", new String[] { String.valueOf(wifiId) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret > 0;
	}

	/**
	 * Returns null when the query fails, and an empty list when nothing is saved.
	 */
	public final ArrayList query() {
		Cursor cursor = null;
		try {
			cursor = database.query("wifiQrcode", WIFI_COLUMNS, null, null, null, null, null);
		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}
		if (cursor == null) {
			return null;
		}
		ArrayList wifiList = new ArrayList();
		if (cursor.moveToFirst()) {
			WifiNetworkConfig wifi = null;
			do {
				wifi = new WifiNetworkConfig();
				wifi.id = cursor.getLong(0);
				wifi.ssid = cursor.getString(1);
				wifi.password = cursor.getString(2);
				wifi.securityType = cursor.getInt(3);
				wifiList.add(wifi);
			} while (cursor.moveToNext());
		}
		cursor.close();
		cursor = null;
		return wifiList;
	}
}
