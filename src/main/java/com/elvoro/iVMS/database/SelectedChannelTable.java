package com.elvoro.iVMS.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.elvoro.iVMS.cache.model.SelectedChannelRecord;

import java.util.ArrayList;

/**
 * Selected live-view channels: table selectedchannel, one SelectedChannelRecord per row, its fields in the
 * order of the columns: nChannelType holds the channel's type in the device, nReserve1 the channel type
 * (0 local, 1 cloud), nReserve2 the sort order (rows come back in this order), chReserve1 the name.
 */
public final class SelectedChannelTable {
	private SQLiteDatabase database = null;
	/**
	 * Cursor indexes in query follow this order; reordering the array means reindexing every
	 * setter.
	 */
	private final String []
	SELECTED_COLUMNS = new String [] {
			"nSelectedID", "nDeviceID", "nChannelType", "nChannelNo",
			"nReserve1", "nReserve2", "chReserve1"
	};

	SelectedChannelTable(SQLiteDatabase db) {
		database = db;
	}

	private ContentValues toContentValues(SelectedChannelRecord selected) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("nDeviceID", selected.getDeviceId());
		// The record's device type goes to nChannelType and its channel type to nReserve1; query
		// reads them back into the same setters.
		initialValues.put("nChannelType", selected.getDeviceType());
		initialValues.put("nChannelNo", selected.getChannelNumber());
		initialValues.put("nReserve1", selected.getChannelType());
		initialValues.put("nReserve2", selected.getSortOrder());
		initialValues.put("chReserve1", selected.getName());
		// chReserve2 is always cleared on insert and update.
		initialValues.put("chReserve2", "");
		return initialValues;
	}

	public final ArrayList query() {
		Cursor cursor = null;
		try {
			cursor = database.query("selectedchannel", SELECTED_COLUMNS, null, null, null, null,
					"nReserve2, nSelectedID");
		} catch (SQLiteException e) {
			e.printStackTrace();
			// Null means the query failed; an empty list means nothing is selected.
			return null;
		}
		if (cursor == null) {
			return null;
		}
		ArrayList selectedList = new ArrayList();
		if (cursor.moveToFirst()) {
			SelectedChannelRecord selected = null;
			do {
				selected = new SelectedChannelRecord();
				selected.setId(cursor.getLong(0));
				selected.setDeviceId(cursor.getLong(1));
				selected.setDeviceType(cursor.getInt(2));
				selected.setChannelNumber(cursor.getInt(3));
				selected.setChannelType(cursor.getInt(4));
				selected.setSortOrder(cursor.getInt(5));
				selected.setName(cursor.getString(6));
				selectedList.add(selected);
			} while (cursor.moveToNext());
		}
		cursor.close();
		cursor = null;
		return selectedList;
	}

	public final long insert(SelectedChannelRecord selected) {
		long ret = -1;
		try {
			ret = database.insert("selectedchannel", null, toContentValues(selected));
			// The returned row id becomes the record's id, which update and delete key on.
			if (ret != -1)
				selected.setId(ret);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public final boolean update(SelectedChannelRecord selected) {
		int ret = -1;
		try {
			// Every column is rewritten, including nDeviceID.
			ret = database.update("selectedchannel", toContentValues(selected), "nSelectedID=?",
					new String[] { String.valueOf(selected.getId()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret > 0;
	}

	/** Deletes one row by its nSelectedID. */
	public final boolean delete(long selectedId) {
		int ret = -1;
		try {
			ret = database.delete("selectedchannel", "nSelectedID=?", new String[] { String.valueOf(selectedId) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		// False when no row had this id or the delete threw.
		return ret > 0;
	}

	/** Deletes the rows of one device (nDeviceID); none is not a failure. */
	public final boolean deleteByDevice(long deviceId) {
		return deleteWhere("nDeviceID=?", new String[] { String.valueOf(deviceId) });
	}

	/** Deletes the rows whose chReserve1 is the given name; none is not a failure. */
	public final boolean deleteByName(String name) {
		// A null name is refused without touching the table.
		if (name == null)
			return false;
		return deleteWhere("chReserve1=?", new String[] { name });
	}

	/** Deletes every row. */
	public final boolean deleteAll() {
		// A null where clause deletes all rows.
		return deleteWhere(null, null);
	}

	private boolean deleteWhere(String whereClause, String[] whereArgs) {
		try {
			// The row count is ignored; only an exception reports failure.
			database.delete("selectedchannel", whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
