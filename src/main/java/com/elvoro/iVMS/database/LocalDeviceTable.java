/*
 * Stores local devices as LocalDeviceRecord rows in deviceinfo and reads them back. On the way in,
 * the login password goes through a DESede DesCipher, and on the way out it is decrypted only when
 * the caller asks. insert and update share toContentValues, so both write every column except the
 * id, and query maps the columns back by position. The cipher is built once, in the constructor,
 * and every later write or decryption of a non-empty password uses it.
 */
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
 * Local devices: table deviceinfo, one LocalDeviceRecord per row, its fields in the order of the columns
 * (chDeviceLoginPwd, the password, is stored DESede + Base64).
 */
public final class LocalDeviceTable {
	/**
	 * query reads by index: 0 is nDeviceID, 8 the password and 21 nReserve1. Add a column only at
	 * the end, or every index after it shifts.
	 */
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
		// On a CipherException, cipher stays null. The catch blocks around encrypt and decrypt
		// then keep the password text unchanged.
		try {
			cipher = new DesCipher("DESede", "DESEDE_KEY_PLACEHOLDER_24");
		} catch (CipherException e) {
			e.printStackTrace();
		}
	}

	/**
	 * nDeviceID is left out, so insert lets the database assign it and update never changes the
	 * key. nReserve2, nReserve3 and chReserve1 to chReserve3 are always reset to 0 or empty text.
	 */
	private ContentValues toContentValues(LocalDeviceRecord device) {
		ContentValues initialValues = new ContentValues();
		// chDeviceName and chDDNSMarker are "not null" columns
		initialValues.put("chDeviceName", device.getName() == null ? "" : device.getName());
		initialValues.put("chDeviceSerialNo", device.getSerialNumber());
		initialValues.put("nDeviceType", device.deviceType);
		initialValues.put("nRegMode", device.registerMode);
		initialValues.put("chDeviceAddr", device.address);
		initialValues.put("nDevicePort", device.port);
		initialValues.put("chDeviceLoginName", device.getUserName());
		String szPassword = device.password;
		// A null or empty password is stored as empty text and is not encrypted.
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
		initialValues.put("nChannelNum", device.channelCount);
		initialValues.put("nStartChan", device.startChannel);
		initialValues.put("nIPChannelNum", device.ipChannelCount);
		initialValues.put("nStartIPChan", device.startIpChannel);
		initialValues.put("nZeroChannelNum", device.zeroChannelCount);
		initialValues.put("nStartZeroChannelNo", device.startZeroChannel);
		initialValues.put("chDDNSAddress", device.serverAddress);
		initialValues.put("chDDNSMarker", device.deviceMarker == null ? "" : device.deviceMarker);
		initialValues.put("nDDNSPort", device.serverPort);
		initialValues.put("nAlarmRcvFlag", device.alarmReceiveFlag);
		initialValues.put("nMsgPushFlag", device.cloudMessageState);
		initialValues.put("nDomainID", device.domainId);
		initialValues.put("nReserve1", device.reserve1);
		initialValues.put("nReserve2", 0);
		initialValues.put("nReserve3", 0);
		initialValues.put("chReserve1", "");
		initialValues.put("chReserve2", "");
		initialValues.put("chReserve3", "");
		return initialValues;
	}

	/**
	 * Returns the new row id, or -1. On success the id is also set on the record, so a later
	 * update finds the row by nDeviceID.
	 */
	public final long insert(LocalDeviceRecord device) {
		long ret = -1;
		ContentValues initialValues = toContentValues(device);
		try {
			ret = database.insert("deviceinfo", null, initialValues);
			if (ret != -1)
				device.setId(ret);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public final boolean update(LocalDeviceRecord device) {
		int ret = -1;
		ContentValues initialValues = toContentValues(device);
		try {
			// Matches on nDeviceID only. The result is true only if a row changed, so a record
			// whose id was never saved gives false.
			ret = database.update("deviceinfo", initialValues, "nDeviceID=?",
					new String[] { String.valueOf(device.getId()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret > 0;
	}

	/**
	 * With isNeedDesDecrypt false, the password is returned exactly as stored. That is the
	 * encrypted text unless encryption failed when it was written. Returns null when the query
	 * fails, and an empty list when there are no devices.
	 */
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
			LocalDeviceRecord device = null;
			do {
				device = new LocalDeviceRecord();
				device.setId(cursor.getLong(0));
				device.setName(cursor.getString(1));
				device.setSerialNumber(cursor.getString(2));
				device.deviceType = cursor.getInt(3);
				device.registerMode = cursor.getInt(4);
				device.address = cursor.getString(5);
				device.port = cursor.getInt(6);
				device.setUserName(cursor.getString(7));
				String chDeviceLoginPwd = cursor.getString(8);
				if (isNeedDesDecrypt && !TextUtils.isEmpty(chDeviceLoginPwd)) {
					try {
						// If decryption fails, the stored text is kept, so the method still
						// returns a device for that row.
						device.password = cipher.decrypt(chDeviceLoginPwd);
					} catch (Exception e) {
						device.password = chDeviceLoginPwd;
						e.printStackTrace();
					}
				} else {
					device.password = chDeviceLoginPwd;
				}
				device.channelCount = cursor.getInt(9);
				device.startChannel = cursor.getInt(10);
				device.ipChannelCount = cursor.getInt(11);
				device.startIpChannel = cursor.getInt(12);
				device.zeroChannelCount = cursor.getInt(13);
				device.startZeroChannel = cursor.getInt(14);
				device.serverAddress = cursor.getString(15);
				device.deviceMarker = cursor.getString(16);
				device.serverPort = cursor.getInt(17);
				device.alarmReceiveFlag = cursor.getInt(18);
				device.cloudMessageState = cursor.getInt(19);
				device.domainId = cursor.getInt(20);
				device.reserve1 = cursor.getInt(21);
				deviceInfoList.add(device);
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
		// True only if the device row existed. This deletes only from deviceinfo, so channelinfo
		// rows for the device stay.
		return ret > 0;
	}
}
