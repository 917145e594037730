package com.elvoro.iVMS.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.elvoro.iVMS.cache.model.LocalDeviceRecord;

import java.util.ArrayList;

public final class LegacyDeviceReader {
	private SQLiteDatabase database = null;
	private final String [] legacyColumns = {
			"nDeviceID", "chDeviceName", "chDeviceSerialNo", "nRegMode", "chDeviceAddr",
			"nDevicePort", "chDeviceLoginName", "chDeviceLoginPwd", "nChannelNum",
			"nDomainID", "nReserve1", "nReserve2", "chReserve1", "chReserve2" };

	LegacyDeviceReader(SQLiteDatabase sqLiteDatabase) {
		database = sqLiteDatabase;
	}
	
	public final ArrayList readLegacyDevices() {
		Cursor cursor = null;
		try {
			cursor = database.query("deviceinfo", legacyColumns, null, null, null, null, null);
		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}
		if (cursor != null) {
			ArrayList deviceInfoList = new ArrayList();
			if (cursor.moveToFirst()) {
				LocalDeviceRecord deviceConfig = null;
				String devId;
                String name;
                String address;
                String userName;
				String token;
                String password;
                int type;
                int port;
                int maxCon;
				do {
					deviceConfig = new LocalDeviceRecord();
					devId = cursor.getString(1);
					name = cursor.getString(2);
					type = cursor.getInt(3);
					address = cursor.getString(4);
					port = cursor.getInt(5);
					token = cursor.getString(6);
					password  = cursor.getString(7);
					maxCon = cursor.getInt(8);
					userName = cursor.getString(12);
					deviceConfig.setHost(devId);
					deviceConfig.setSerialNumber(name);
					switch (type) {
					case 0:
					case 1:
						deviceConfig.channelCount = 1;
						deviceConfig.name = address;
						deviceConfig.maxConnections = port;
						break;
						
					case 2:
						if ("www.ddns-server.example".equals(userName))
							deviceConfig.channelCount = 0;
						else 
							deviceConfig.channelCount = 2;
						deviceConfig.userName = userName;
						deviceConfig.token = devId;
						deviceConfig.httpPort = port;
						break;
					}
					deviceConfig.setPassword(token);
					deviceConfig.extra = password;
					deviceConfig.retryCount = maxCon;
					deviceInfoList.add(deviceConfig);
				} while (cursor.moveToNext());
			}
			cursor.close();
			cursor  = null;
			return deviceInfoList;
		} else {
			Log.e("DeviceInfoAdapterVersion1", "Query version1 device info failed!");
		}
		return null;
	}
}
