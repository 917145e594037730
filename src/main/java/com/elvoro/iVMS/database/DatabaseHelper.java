/*
 * Creates and migrates the app's SQLite file at schema version 5. onCreate builds seven tables
 * (deviceinfo, channelinfo, favoriteinfo, favoriteiteminfo, selectedchannel, wifiQrcode and
 * shipin7_deviceinfo). Each creator runs one CREATE TABLE statement and turns any exception into a
 * printed stack trace and a false result that onCreate ignores. onUpgrade picks exactly one branch
 * by the old version number and never chains them, so each branch must bring that version up to
 * the current schema on its own. Migration reuses LegacyDeviceReader, LocalDeviceTable and
 * ShipinDeviceTable on the database handed in by the framework.
 */
package com.elvoro.iVMS.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.cache.model.DeviceRecord;
import com.elvoro.iVMS.cache.model.LocalDeviceRecord;

import java.util.ArrayList;
import java.util.Iterator;

public final class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * nDeviceID is autoincremented and is the value that channelinfo, favoriteiteminfo and
	 * selectedchannel store to refer to a device. No foreign key is declared, so related rows must
	 * be removed by hand.
	 */
	private static boolean createDeviceInfoTable(SQLiteDatabase sqLiteDatabase) {
		try {
			sqLiteDatabase.execSQL("CREATE TABLE deviceinfo (" + "nDeviceID INTEGER primary key autoincrement, "
					+ "chDeviceName text not null, " + "chDeviceSerialNo text ," + "nDeviceType INTEGER, "
					+ "nRegMode INTEGER, " + "chDeviceAddr text, " + "nDevicePort INTEGER, "
					+ "chDeviceLoginName text, " + "chDeviceLoginPwd text, " + "nChannelNum INTEGER, "
					+ "nStartChan INTEGER, " + "nIPChannelNum INTEGER, " + "nStartIPChan INTEGER, "
					+ "nZeroChannelNum INTEGER, " + "nStartZeroChannelNo INTEGER, " + "chDDNSAddress text ,"
					+ "chDDNSMarker text not null, " + "nDDNSPort INTEGER, " + "nAlarmRcvFlag INTEGER, "
					+ "nMsgPushFlag INTEGER, " + "nDomainID INTEGER, " + "nReserve1 INTEGER, " + "nReserve2 INTEGER, "
					+ "nReserve3 INTEGER, " + "chReserve1 text, " + "chReserve2 text, " + "chReserve3 text );");

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * channelinfo has no primary key; a channel belongs to a device only through nDeviceID, so
	 * several rows with the same device and channel number can coexist.
	 */
	private static boolean createChannelInfoTable(SQLiteDatabase sqLiteDatabase) {
		try {
			sqLiteDatabase.execSQL("CREATE TABLE channelinfo (" + "nDeviceID INTEGER, " + "nChannelNo INTEGER, "
					+ "chChannelName text, " + "nChannelType INTEGER, " + "nEnable INTEGER, " + "nUpdateName INTEGER, "
					+ "nReserve1 INTEGER, " + "nReserve2 INTEGER, " + "chReserve1 text ," + "chReserve2 text );");

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static boolean createFavoriteInfoTable(SQLiteDatabase sqLiteDatabase) {
		try {
			sqLiteDatabase.execSQL("CREATE TABLE favoriteinfo (" + "nFavoriteID INTEGER primary key autoincrement, "
					+ "chFavoriteName text, " + "nReserve1 INTEGER, " + "nReserve2 INTEGER, " + "chReserve1 text, "
					+ "chReserve2 text );");

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Items point at their favorite only through nFavoriteID, so deleting a favorite needs a
	 * separate delete here.
	 */
	private static boolean createFavoriteItemInfoTable(SQLiteDatabase sqLiteDatabase) {
		try {
			sqLiteDatabase.execSQL("CREATE TABLE favoriteiteminfo (" + "nFavoriteID INTEGER, " + "nDeviceID INTEGER, "
					+ "nChannelType INTEGER, " + "nChannelNo INTEGER, " + "nStreamType INTEGER, "
					+ "nReserve1 INTEGER, " + "nReserve2 INTEGER, " + "chReserve1 text, " + "chReserve2 text );");

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static boolean createSelectedChannelTable(SQLiteDatabase sqLiteDatabase) {
		try {
			sqLiteDatabase.execSQL("CREATE TABLE selectedchannel ("
					+ "nSelectedID INTEGER primary key autoincrement, " + "nDeviceID INTEGER, "
					+ "nChannelType INTEGER, " + "nChannelNo INTEGER, " + "nReserve1 INTEGER, " + "nReserve2 INTEGER, "
					+ "chReserve1 text, " + "chReserve2 text );");

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * nEncryptionType falls back to 0 when an insert leaves it out.
	 */
	private static boolean createWifiQrcodeTable(SQLiteDatabase sqLiteDatabase) {
		try {
			sqLiteDatabase.execSQL("CREATE TABLE wifiQrcode ("
					+ "nWifiQRID INTEGER primary key autoincrement, "
					+ "chSSID text not null,"
					+ "chPassword text,"
					+ "nEncryptionType integer default 0 )");

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * chAccount is not null, so inserting a record whose alias is null fails and returns -1.
	 */
	private static boolean createShipinDeviceTable(SQLiteDatabase sqLiteDatabase) {
		try {
			sqLiteDatabase.execSQL("CREATE TABLE shipin7_deviceinfo (" + "nDeviceID INTEGER primary key autoincrement, " + "chAccount text not null, "
					+ "chDeviceName text , " + "nDeviceType INTEGER, " + "chDeviceSerialNo text, "
					+ "chDeviceLoginName text, " + "chDeviceLoginPwd text, " + "nReserve1 INTEGER, "
					+ "nReserve2 INTEGER, " + "nReserve3 INTEGER, " + "chReserve1 text, "
					+ "chReserve2 text, " + "chReserve3 text );");

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {
		// The results are ignored, so one table failing to create does not stop the others, and no
		// error reaches SQLiteOpenHelper.
		createDeviceInfoTable(sqLiteDatabase);
		createChannelInfoTable(sqLiteDatabase);
		createFavoriteInfoTable(sqLiteDatabase);
		createFavoriteItemInfoTable(sqLiteDatabase);
		createSelectedChannelTable(sqLiteDatabase);
		createWifiQrcodeTable(sqLiteDatabase);
		createShipinDeviceTable(sqLiteDatabase);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Version 1 rows are read out before the drops below remove deviceinfo. They are
		// reinserted through LocalDeviceTable after onCreate rebuilds all seven tables, so this
		// branch also covers everything the later branches add.
		if (1 == oldVersion) {
			//it's old version
			com.elvoro.iVMS.cache.model.LocalDeviceRecord device = null;
			//get devices from database
			LegacyDeviceReader adapterVersion1 = new LegacyDeviceReader(sqLiteDatabase);
			ArrayList deviceInfoArrayList = adapterVersion1.readLegacyDevices();
			//reset database
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS userinfo;");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS domainfo;");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS deviceinfo;");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS channelinfo;");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS groupinfo;");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS groupiteminfo;");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS bookmarkinfo;");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS bookmarkiteminfo;");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS localcfginfo;");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS favoriteinfo;");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS favoriteiteminfo;");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS selectedchannel;");
			//create new table
			onCreate(sqLiteDatabase);
			//write old deviceinfo to new database
			LocalDeviceTable deviceInfoAdapterVersion2 = new LocalDeviceTable(sqLiteDatabase);
			// LocalDeviceTable.insert assigns each legacy record a fresh autoincrement id, since
			// LegacyDeviceReader never reads the old nDeviceID.
			for (Iterator iter = deviceInfoArrayList.iterator(); iter.hasNext();) {
				device = (com.elvoro.iVMS.cache.model.LocalDeviceRecord)iter.next();
				deviceInfoAdapterVersion2.insert(device);
			}
		}
		else if (2 == oldVersion) {
            //get device list
            if (AppSettings.getInstance().getAppType() != 12 || !"com.elvoro.iVMS".equals(CustomApplication.getInstance().getPackageName())) {
                // The rewrite is skipped only when the app type is 12 and the package name is
                // com.elvoro.iVMS together. Otherwise every stored local device read with
                // query(false) is written straight back with update.
                ArrayList deviceInfo = new ArrayList();
                LocalDeviceTable deviceInfoAdapterVersion3 = new LocalDeviceTable(sqLiteDatabase);
                deviceInfo = deviceInfoAdapterVersion3.query(false);
                for (Iterator iter = deviceInfo.iterator(); iter.hasNext(); ) {
                    com.elvoro.iVMS.cache.model.LocalDeviceRecord device = (com.elvoro.iVMS.cache.model.LocalDeviceRecord) iter.next();
                    //update entry information
                    deviceInfoAdapterVersion3.update(device);
                }
            }
			//create wifiQrcodeTabl
			createWifiQrcodeTable(sqLiteDatabase);
			//create shipin7_deviceinfo table
			createShipinDeviceTable(sqLiteDatabase);
		}
		else if (3 == oldVersion) {
			//create wifiQrcodeTabl
			createWifiQrcodeTable(sqLiteDatabase);
			//create shipin7_deviceinfo table
			createShipinDeviceTable(sqLiteDatabase);
		}else if (4 == oldVersion) {
			//re-save stored devices so that their passwords are written encrypted
			ShipinDeviceTable shipinDeviceTable = new ShipinDeviceTable(sqLiteDatabase);
			// queryDevices(false) returns passwords as stored, without decrypting. updateDevice
			// passes them through toContentValues, which encrypts every non-empty one, and matches
			// rows back by serial number. queryDevices gives null for an empty table, hence the
			// check.
			ArrayList deviceList = shipinDeviceTable.queryDevices(false);
			if(deviceList != null){
				for(Iterator iter = deviceList.iterator(); iter.hasNext(); ){
					DeviceRecord shipin7DeviceConfig = (DeviceRecord) iter.next();
					shipinDeviceTable.updateDevice(shipin7DeviceConfig);
				}
			}
		}
		
	}

	/**
	 * Passing 5 makes SQLiteOpenHelper call onCreate for a new file, or onUpgrade for a file at a
	 * lower version, on first open. Raising this number needs a matching branch in onUpgrade keyed
	 * on the previous value.
	 */
	public DatabaseHelper(Context context) {
		super(context, "database.hik", null, 5);
	}

	public final String TAG = "DatabaseHelper";
}
