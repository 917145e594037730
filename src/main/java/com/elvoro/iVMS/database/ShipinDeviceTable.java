/*
 * Stores DeviceRecord objects in shipin7_deviceinfo and encrypts passwords with a DESede DesCipher
 * made per table object. insertDevice and updateDevice share toContentValues, so every write
 * encrypts a non-empty password and resets the reserve columns; queryDevices decrypts on request.
 * Rows are updated and deleted by serial number, not by nDeviceID.
 */
package com.elvoro.iVMS.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.elvoro.iVMS.common.crypto.CipherException;
import com.elvoro.iVMS.common.crypto.DesCipher;
import com.elvoro.iVMS.cache.model.DeviceRecord;

import java.util.ArrayList;

public final class ShipinDeviceTable {
	private final static String [] SHIPIN_COLUMNS = new String [] {
		"nDeviceID", "chAccount", "chDeviceName", "nDeviceType", "chDeviceSerialNo", "chDeviceLoginName",
		"chDeviceLoginPwd", "nReserve1", "nReserve2", "nReserve3", "chReserve1", "chReserve2", "chReserve3"
		};
	
	private SQLiteDatabase database = null;
	/**
	 * Stays null if construction throws CipherException; encrypt and decrypt then throw and end up
	 * in their callers' catch blocks.
	 */
	private DesCipher cipher = null;
	
	ShipinDeviceTable(SQLiteDatabase sqLiteDatabase) {
		database = sqLiteDatabase;
		try {
			cipher = new DesCipher("DESede", "DESEDE_KEY_PLACEHOLDER_24");
		} catch (CipherException e) {
			e.printStackTrace();
		}
	}
	
	private ContentValues toContentValues(DeviceRecord deviceRecord)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("chAccount", deviceRecord.alias);
		// ipAddress is kept in chDeviceName and port in nDeviceType. queryDevices reads them back
		// from the same columns, so both sides must change together.
		initialValues.put("chDeviceName", deviceRecord.ipAddress);
		initialValues.put("nDeviceType", deviceRecord.port);
		initialValues.put("chDeviceSerialNo", deviceRecord.serialNumber);
		initialValues.put("chDeviceLoginName", deviceRecord.username);
		String szPassword = deviceRecord.password;
		if (TextUtils.isEmpty(szPassword)) {
			initialValues.put("chDeviceLoginPwd", "");
		} else {
			// If encryption throws, no chDeviceLoginPwd value is put, so an insert leaves the
			// column null and an update keeps the stored value.
			try {
				szPassword = cipher.encrypt(szPassword);
				initialValues.put("chDeviceLoginPwd", szPassword);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		initialValues.put("nReserve1", 0);
		initialValues.put("nReserve2", 0);
		initialValues.put("nReserve3", 0);
		initialValues.put("chReserve1", "");
		initialValues.put("chReserve2", "");
		initialValues.put("chReserve3", "");
		
		return initialValues;
	}

	public final long insertDevice(DeviceRecord deviceRecord) {
		long ret = -1;
		ContentValues initialValues = toContentValues(deviceRecord);
		try {
			ret = database.insert("shipin7_deviceinfo", null, initialValues);
			// deviceId receives the insert result, which is -1 when insert fails without throwing.
			deviceRecord.deviceId = ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	final public ArrayList queryDevices(final boolean isNeedDesEncrypt) {
		Cursor cursor = null;
		try {
			cursor = database.query("shipin7_deviceinfo", SHIPIN_COLUMNS, null, null, null, null, null);
		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}
		if (cursor == null) {
			return null;
		}
        // Stays null when the table is empty, so callers get null rather than an empty list.
        ArrayList deviceInfoList = null;
		if (cursor.moveToFirst()) {
			deviceInfoList = new ArrayList();
			Long nDeviceID;
            String chAccount;
            String chDeviceName;
            Integer nDeviceType;
            String chDeviceSerialNo;
            String chDeviceLoginName;
            String chDeviceLoginPwd;
            DeviceRecord shipin7DeviceConfig;
			do {
				nDeviceID = cursor.getLong(0);
				chAccount = cursor.getString(1);
				chDeviceName = cursor.getString(2);
				nDeviceType = cursor.getInt(3);
				chDeviceSerialNo = cursor.getString(4);
				chDeviceLoginName = cursor.getString(5);
				chDeviceLoginPwd = cursor.getString(6);
				shipin7DeviceConfig = new DeviceRecord();
				shipin7DeviceConfig.deviceId = nDeviceID;
				shipin7DeviceConfig.alias = chAccount;
				shipin7DeviceConfig.serialNumber = chDeviceSerialNo;
				shipin7DeviceConfig.port = nDeviceType;
				shipin7DeviceConfig.ipAddress = chDeviceName;
				shipin7DeviceConfig.username = chDeviceLoginName;
				//解密
				if (isNeedDesEncrypt && !TextUtils.isEmpty(chDeviceLoginPwd)) {
					try {
						shipin7DeviceConfig.password = cipher.decrypt(chDeviceLoginPwd);
					} catch (Exception e) {
						// A value that will not decrypt is passed through as stored.
						shipin7DeviceConfig.password = chDeviceLoginPwd;
						e.printStackTrace();
					}
				} else {
					shipin7DeviceConfig.password = chDeviceLoginPwd;
				}
				deviceInfoList.add(shipin7DeviceConfig);
			} while (cursor.moveToNext());
		}
		cursor.close();
		cursor = null;
		return deviceInfoList;
	}
	
	final public boolean deleteAllDevices() {
		try {
			database.delete("shipin7_deviceinfo", null, null);
			// Also true when the table was already empty.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	final public boolean deleteDeviceBySerial(String openId) {
		int ret = -1;
		try {
			// an unbound parameter compares against NULL and matches no row
			ret = database.delete("shipin7_deviceinfo", "chDeviceSerialNo=?",
					openId == null ? null : new String[] { openId });
		} catch (Exception e) {
			e.printStackTrace();
		}
		// ret counts deleted rows, so 0 (no matching serial) still counts as success; only an
		// exception gives false.
		return (ret >= 0 ? true : false);
	}
	
	final public boolean updateDevice(DeviceRecord shipin7DeviceConfig) {
		int ret = -1;
		ContentValues initialValues = toContentValues(shipin7DeviceConfig);
		String serialNo = shipin7DeviceConfig.serialNumber;
		try {
			ret = database.update("shipin7_deviceinfo", initialValues, "chDeviceSerialNo=?",
					serialNo == null ? null : new String[] { serialNo });
		} catch (Exception e) {
			e.printStackTrace();
		}
		// As with deletes, updating zero rows still returns true, so a missing serial number is
		// not reported.
		return (ret >= 0 ? true : false);
	}
}
