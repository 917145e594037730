/*
 * Reads, inserts and deletes rows of favoriteiteminfo, each tying a favorite to one channel of a
 * device. Records map to columns by fixed position: deviceType goes to nStreamType, reserve1 to
 * nReserve1 and deviceSerial to chReserve1. queryFavoriteItems reads these back by index in
 * FAVORITE_ITEM_COLUMNS order. Each delete runs one statement in its own transaction and reports
 * false only when an exception is thrown, never for zero matching rows.
 */
package com.elvoro.iVMS.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.elvoro.iVMS.cache.model.FavoriteItemRecord;

import java.util.ArrayList;

public final class FavoriteItemTable {
	private SQLiteDatabase database = null;
	/**
	 * This order fixes the cursor indexes used in queryFavoriteItems; inserting or reordering a
	 * name shifts them.
	 */
	private final String []
	FAVORITE_ITEM_COLUMNS = new String [] {
			"nFavoriteID", "nDeviceID",
			"nChannelType", "nChannelNo", "nStreamType",
			"nReserve1", "nReserve2", "chReserve1", "chReserve2"
	};
	
	FavoriteItemTable(SQLiteDatabase db) {
		database = db;
	}

	public final ArrayList queryFavoriteItems(long favoriteID) {
		Cursor cursor = null;
		try {
			// The id is a long, so concatenating it into the selection yields digits only.
			cursor = database.query("favoriteiteminfo", FAVORITE_ITEM_COLUMNS, "nFavoriteID="+favoriteID,
					null, null, null, null);
		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}
		//check the cursor
		if (cursor != null) {
			// An empty list means the favorite has no items; null means the query threw.
			ArrayList groupItemInfoList = new ArrayList();
			if (cursor.moveToFirst()) {
				FavoriteItemRecord groupItemInfo = null;
				do {
					groupItemInfo = new FavoriteItemRecord();
					groupItemInfo.favoriteId = cursor.getLong(0);
					groupItemInfo.deviceId  = cursor.getLong(1);
					groupItemInfo.channelType  = cursor.getInt(2);
					groupItemInfo.channelNumber  = cursor.getInt(3);
					groupItemInfo.deviceType  = cursor.getInt(4);
					groupItemInfo.reserve1  = cursor.getInt(5);
					// Indexes 6 (nReserve2) and 8 (chReserve2) are not read; index 7 holds the
					// serial stored by insertFavoriteItem.
					groupItemInfo.deviceSerial  = cursor.getString(7);
					
					groupItemInfoList.add(groupItemInfo);
				} while (cursor.moveToNext());
			}
			cursor.close();
			cursor = null;
			return groupItemInfoList;
		} else {
			return null;
		}
	}
	
	public final boolean deleteDefaultFavoriteItems() {
		database.beginTransaction();
		try {
			// Default items are the rows whose nReserve1 is 1, a value insertFavoriteItem copies
			// from reserve1.
			database.delete("favoriteiteminfo", "nReserve1=?", new String[] { String.valueOf(1) });
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// The finally block still runs, and endTransaction without setTransactionSuccessful
			// rolls the delete back.
			return false;
		} finally {
			database.endTransaction();
		}
		
		return true;
	}
	
	final boolean insertFavoriteItem(FavoriteItemRecord groupItem) {
		long ret = -1;
		ContentValues initialValues = new ContentValues();
		initialValues.put("nFavoriteID", groupItem.favoriteId);
		initialValues.put("nDeviceID", groupItem.deviceId);
		initialValues.put("nChannelType", groupItem.channelType);
		initialValues.put("nChannelNo", groupItem.channelNumber);
		initialValues.put("nStreamType", groupItem.deviceType);
		initialValues.put("nReserve1", groupItem.reserve1);
		// nReserve2 and chReserve2 are always written as 0 and an empty string.
		initialValues.put("nReserve2", 0);
		initialValues.put("chReserve1", groupItem.deviceSerial);
		initialValues.put("chReserve2", "");
		try {
			ret = database.insert("favoriteiteminfo", null, initialValues);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// SQLiteDatabase.insert returns -1 on failure and the row id otherwise; ret also stays -1
		// when insert throws.
		return ret > -1 ? true : false;
	}

	public final boolean deleteFavoriteItemsByName(String favoriteName) {
		//begin transaction
		database.beginTransaction();
		try {
			// Delete all the item information
			database.delete("favoriteiteminfo", "chReserve1=?", new String[] {favoriteName});
			// Clear the transaction state
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// End the transaction
			database.endTransaction();
		}
		
		return true;
	}

	public final boolean deleteFavoriteItem(long favoriteId) {
		//begin transaction
		database.beginTransaction();
		try {
			database.delete("favoriteiteminfo", "nFavoriteID=?", new String[] { String.valueOf(favoriteId) });
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			database.endTransaction();
		}
		
		return true;
	}
	
	public final boolean deleteFavoriteItemsByDevice(long deviceId) {
		//begin transaction
		database.beginTransaction();
		try {
			database.delete("favoriteiteminfo", "nDeviceID=?", new String[] { String.valueOf(deviceId) });
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			database.endTransaction();
		}
		
		return true;
	}
}
