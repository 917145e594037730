/*
 * Reads every row of the version-1 deviceinfo table into LocalDeviceRecord objects, so
 * DatabaseHelper can carry them into the rebuilt schema. Each row's nRegMode value decides whether
 * the record gets a direct address and port, or a DDNS server, marker and port. The result is an
 * empty list when the table has no rows and null when the query fails.
 */
package com.elvoro.iVMS.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.elvoro.iVMS.cache.model.LocalDeviceRecord;

import java.util.ArrayList;

public final class LegacyDeviceReader {
	private SQLiteDatabase database = null;
	/**
	 * The cursor indexes below follow this order: 3 is nRegMode and 12 is chReserve1, which
	 * supplies the server address. Indexes 0, 9 to 11 and 13 are never read.
	 */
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
				String deviceName;
                String serialNo;
                String address;
                String serverAddress;
				String loginName;
                String password;
                int type;
                int port;
                int channelCount;
				do {
					deviceConfig = new LocalDeviceRecord();
					deviceName = cursor.getString(1);
					serialNo = cursor.getString(2);
					type = cursor.getInt(3);
					address = cursor.getString(4);
					port = cursor.getInt(5);
					loginName = cursor.getString(6);
					password  = cursor.getString(7);
					channelCount = cursor.getInt(8);
					serverAddress = cursor.getString(12);
					deviceConfig.setName(deviceName);
					deviceConfig.setSerialNumber(serialNo);
					// Values 0 and 1 both give registerMode 1 with a direct address. Value 2 gives
					// registerMode 0 when the server equals the fixed host below and 2 otherwise,
					// reusing the device name as marker and the port as server port. Any other
					// value leaves the registration fields unset.
					switch (type) {
					case 0:
					case 1:
						deviceConfig.registerMode = 1;
						deviceConfig.address = address;
						deviceConfig.port = port;
						break;
						
					case 2:
						if ("www.ddns-server.example".equals(serverAddress))
							deviceConfig.registerMode = 0;
						else 
							deviceConfig.registerMode = 2;
						deviceConfig.serverAddress = serverAddress;
						deviceConfig.deviceMarker = deviceName;
						deviceConfig.serverPort = port;
						break;
					}
					deviceConfig.setUserName(loginName);
					deviceConfig.password = password;
					deviceConfig.channelCount = channelCount;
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
