/*
 * Reads, adds and removes favourite folders as FavoriteRecord objects that carry only an id and a
 * name. insert writes the generated row id back into the record it was given, so the caller can
 * keep using that same object as the saved folder.
 */
package com.elvoro.iVMS.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.elvoro.iVMS.cache.model.FavoriteRecord;

import java.util.ArrayList;

/**
 * Favourite folders: table favoriteinfo, one FavoriteRecord per row.
 * Their items are in favoriteiteminfo (FavoriteItemTable).
 */
public final class FavoriteTable {
	private SQLiteDatabase database = null;
	/**
	 * query reads these columns by position: 0 is the id and 1 is the name.
	 */
	private final String []
	FAVORITE_COLUMNS = new String [] {
			"nFavoriteID", "chFavoriteName"
	};

	FavoriteTable(SQLiteDatabase db) {
		database = db;
	}

	/**
	 * Returns null if the query fails or returns no cursor, and an empty list if there are no
	 * folders.
	 */
	public final ArrayList query() {
		Cursor cursor = null;
		try {
			cursor = database.query("favoriteinfo", FAVORITE_COLUMNS, null, null, null, null, null);
		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}
		if (cursor == null) {
			return null;
		}
		ArrayList favoriteList = new ArrayList();
		if (cursor.moveToFirst()) {
			FavoriteRecord favorite = null;
			do {
				favorite = new FavoriteRecord();
				favorite.id = cursor.getLong(0);
				favorite.name = cursor.getString(1);
				favoriteList.add(favorite);
			} while (cursor.moveToNext());
		}
		cursor.close();
		cursor = null;
		return favoriteList;
	}

	/**
	 * nFavoriteID is not written, so the database assigns it. The return value is that row id, or
	 * -1 on failure, in which case favorite.id keeps its old value.
	 */
	public final long insert(FavoriteRecord favorite) {
		long ret = -1;
		ContentValues initialValues = new ContentValues();
		initialValues.put("chFavoriteName", favorite.name);
		initialValues.put("nReserve1", 0);
		initialValues.put("nReserve2", 0);
		initialValues.put("chReserve1", "");
		initialValues.put("chReserve2", "");
		try {
			ret = database.insert("favoriteinfo", null, initialValues);
			if (ret != -1)
				favorite.id = ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public final boolean delete(long favoriteId) {
		int ret = -1;
		try {
			ret = database.delete("favoriteinfo", "nFavoriteID=?", new String[] { String.valueOf(favoriteId) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		// True only if a row was removed. An unknown id or an exception gives false.
		return ret > 0;
	}
}
