package com.elvoro.iVMS.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.elvoro.iVMS.cache.model.FileInfo;

import java.util.ArrayList;

/**
 * Saved Wi-Fi networks for the QR code: table wifiQrcode, one FileInfo per row. Field to column:
 * size = nWifiQRID (row id), name = chSSID, path = chPassword, kind = nEncryptionType.
 */
public final class BookmarkTable {
	private SQLiteDatabase database = null;
	private final String []
	WIFI_COLUMNS = new String [] {
			"nWifiQRID", "chSSID", "chPassword", "nEncryptionType"
	};

	BookmarkTable(SQLiteDatabase db) {
		database = db;
	}

	private ContentValues toContentValues(FileInfo wifi) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("chSSID", wifi.name);
		initialValues.put("chPassword", wifi.path);
		initialValues.put("nEncryptionType", wifi.kind);
		return initialValues;
	}

	public final long insert(FileInfo wifi) {
		long ret = -1;
		try {
			ret = database.insert("wifiQrcode", null, toContentValues(wifi));
			if (ret != -1)
				wifi.size = ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public final boolean update(FileInfo wifi) {
		int ret = -1;
		try {
			ret = database.update("wifiQrcode", toContentValues(wifi), "nWifiQRID=?",
					new String[] { String.valueOf(wifi.size) });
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
			FileInfo wifi = null;
			do {
				wifi = new FileInfo();
				wifi.size = cursor.getLong(0);
				wifi.name = cursor.getString(1);
				wifi.path = cursor.getString(2);
				wifi.kind = cursor.getInt(3);
				wifiList.add(wifi);
			} while (cursor.moveToNext());
		}
		cursor.close();
		cursor = null;
		return wifiList;
	}
}
