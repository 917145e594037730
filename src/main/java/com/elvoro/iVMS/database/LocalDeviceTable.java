package com.elvoro.iVMS.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.elvoro.iVMS.cache.model.LocalDeviceRecord;
import com.elvoro.iVMS.common.crypto.CipherException;
import com.elvoro.iVMS.common.crypto.DesCipher;

import java.util.ArrayList;

/**
 * Local devices: table deviceinfo, one LocalDeviceRecord per row. Field to column (the meanings are those of
 * LegacyDeviceReader):
 * lastUpdate (accessor) = nDeviceID (row id), host = chDeviceName (device name), serialNumber = chDeviceSerialNo,
 * port = nDeviceType, channelCount = nRegMode (0 HiDDNS, 1 IP/domain, 2 IP server), name = chDeviceAddr,
 * maxConnections = nDevicePort, password (accessor) = chDeviceLoginName (login user), extra = chDeviceLoginPwd
 * (login password, stored DESede + Base64), retryCount = nChannelNum, protocol = nStartChan,
 * quality = nIPChannelNum, timeout = nStartIPChan, mode = nZeroChannelNum, userLevel = nStartZeroChannelNo,
 * userName = chDDNSAddress, token = chDDNSMarker, httpPort = nDDNSPort, rtspPort = nAlarmRcvFlag,
 * flags = nMsgPushFlag, updateInterval = nDomainID, streamType = nReserve1.
 */
public final class LocalDeviceTable {
	private final static String [] DEVICE_COLUMNS = new String [] {
		"nDeviceID", "chDeviceName", "chDeviceSerialNo", "nDeviceType", "nRegMode", "chDeviceAddr",
		"nDevicePort", "chDeviceLoginName", "chDeviceLoginPwd", "nChannelNum", "nStartChan", "nIPChannelNum",
		"nStartIPChan", "nZeroChannelNum", "nStartZeroChannelNo", "chDDNSAddress", "chDDNSMarker", "nDDNSPort",
		"nAlarmRcvFlag", "nMsgPushFlag", "nDomainID", "nReserve1"
		};

	private SQLiteDatabase database = null;
	private DesCipher cipher = null;

	LocalDeviceTable(SQLiteDatabase sqLiteDatabase) {
		database = sqLiteDatabase;
		try {
			cipher = new DesCipher("DESede", "DESEDE_KEY_PLACEHOLDER_24");
		} catch (CipherException e) {
			e.printStackTrace();
		}
	}

	private ContentValues toContentValues(LocalDeviceRecord serverConfig) {
		ContentValues initialValues = new ContentValues();
		// chDeviceName and chDDNSMarker are "not null" columns
		initialValues.put("chDeviceName", serverConfig.getHost() == null ? "" : serverConfig.getHost());
		initialValues.put("chDeviceSerialNo", serverConfig.getSerialNumber());
		initialValues.put("nDeviceType", serverConfig.port);
		initialValues.put("nRegMode", serverConfig.channelCount);
		initialValues.put("chDeviceAddr", serverConfig.name);
		initialValues.put("nDevicePort", serverConfig.maxConnections);
		initialValues.put("chDeviceLoginName", serverConfig.getPassword());
		String szPassword = serverConfig.extra;
		if (TextUtils.isEmpty(szPassword)) {
			initialValues.put("chDeviceLoginPwd", "");
		} else {
			try {
				initialValues.put("chDeviceLoginPwd", cipher.encrypt(szPassword));
			} catch (Exception e) {
				// kept readable: query falls back to the stored value when it cannot decrypt
				initialValues.put("chDeviceLoginPwd", szPassword);
				e.printStackTrace();
			}
		}
		initialValues.put("nChannelNum", serverConfig.retryCount);
		initialValues.put("nStartChan", serverConfig.protocol);
		initialValues.put("nIPChannelNum", serverConfig.quality);
		initialValues.put("nStartIPChan", serverConfig.timeout);
		initialValues.put("nZeroChannelNum", serverConfig.mode);
		initialValues.put("nStartZeroChannelNo", serverConfig.userLevel);
		initialValues.put("chDDNSAddress", serverConfig.userName);
		initialValues.put("chDDNSMarker", serverConfig.token == null ? "" : serverConfig.token);
		initialValues.put("nDDNSPort", serverConfig.httpPort);
		initialValues.put("nAlarmRcvFlag", serverConfig.rtspPort);
		initialValues.put("nMsgPushFlag", serverConfig.flags);
		initialValues.put("nDomainID", serverConfig.updateInterval);
		initialValues.put("nReserve1", serverConfig.streamType);
		initialValues.put("nReserve2", 0);
		initialValues.put("nReserve3", 0);
		initialValues.put("chReserve1", "");
		initialValues.put("chReserve2", "");
		initialValues.put("chReserve3", "");
		return initialValues;
	}

	public final long insert(LocalDeviceRecord serverConfig) {
		long ret = -1;
		ContentValues initialValues = toContentValues(serverConfig);
		try {
			ret = database.insert("deviceinfo", null, initialValues);
			if (ret != -1)
				serverConfig.setLastUpdate(ret);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public final boolean update(LocalDeviceRecord serverConfig) {
		int ret = -1;
		ContentValues initialValues = toContentValues(serverConfig);
		try {
			ret = database.update("deviceinfo", initialValues, "nDeviceID=?",
					new String[] { String.valueOf(serverConfig.getLastUpdate()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret > 0;
	}

	public final ArrayList query(boolean isNeedDesDecrypt) {
		Cursor cursor = null;
		try {
			cursor = database.query("deviceinfo", DEVICE_COLUMNS, null, null, null, null, null);
		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}
		if (cursor == null) {
			return null;
		}
		ArrayList deviceInfoList = new ArrayList();
		if (cursor.moveToFirst()) {
			LocalDeviceRecord serverConfig = null;
			do {
				serverConfig = new LocalDeviceRecord();
				serverConfig.setLastUpdate(cursor.getLong(0));
				serverConfig.setHost(cursor.getString(1));
				serverConfig.setSerialNumber(cursor.getString(2));
				serverConfig.port = cursor.getInt(3);
				serverConfig.channelCount = cursor.getInt(4);
				serverConfig.name = cursor.getString(5);
				serverConfig.maxConnections = cursor.getInt(6);
				serverConfig.setPassword(cursor.getString(7));
				String chDeviceLoginPwd = cursor.getString(8);
				if (isNeedDesDecrypt && !TextUtils.isEmpty(chDeviceLoginPwd)) {
					try {
						serverConfig.extra = cipher.decrypt(chDeviceLoginPwd);
					} catch (Exception e) {
						serverConfig.extra = chDeviceLoginPwd;
						e.printStackTrace();
					}
				} else {
					serverConfig.extra = chDeviceLoginPwd;
				}
				serverConfig.retryCount = cursor.getInt(9);
				serverConfig.protocol = cursor.getInt(10);
				serverConfig.quality = cursor.getInt(11);
				serverConfig.timeout = cursor.getInt(12);
				serverConfig.mode = cursor.getInt(13);
				serverConfig.userLevel = cursor.getInt(14);
				serverConfig.userName = cursor.getString(15);
				serverConfig.token = cursor.getString(16);
				serverConfig.httpPort = cursor.getInt(17);
				serverConfig.rtspPort = cursor.getInt(18);
				serverConfig.flags = cursor.getInt(19);
				serverConfig.updateInterval = cursor.getInt(20);
				serverConfig.streamType = cursor.getInt(21);
				deviceInfoList.add(serverConfig);
			} while (cursor.moveToNext());
		}
		cursor.close();
		cursor = null;
		return deviceInfoList;
	}

	public final boolean delete(long deviceId) {
		int ret = -1;
		try {
			ret = database.delete("deviceinfo", "nDeviceID=?", new String[] { String.valueOf(deviceId) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret > 0;
	}
}
