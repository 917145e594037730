/*
 * Maps the rows of the channelinfo table to ChannelRecord objects and back. query reads the
 * channels of one device. insert and update write a whole record through toContentValues, and
 * delete removes all channels of a device. Every method uses the database passed to the
 * package-private constructor, and a failed database call is reported by returning null or false
 * instead of throwing.
 */
package com.elvoro.iVMS.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.elvoro.iVMS.cache.model.ChannelRecord;

import java.util.ArrayList;

/**
 * Channels of the local devices: table channelinfo, one ChannelRecord per row, its fields in the order of
 * the columns (nUpdateName holds nameLoaded, nReserve1 the stream type). A channel is keyed by
 * (nDeviceID, nChannelType, nChannelNo).
 */
public final class ChannelTable {
	private SQLiteDatabase database = null;
	/**
	 * query reads columns by position, from 0 for nDeviceID to 6 for nReserve1, so a new column
	 * must go at the end and be read at its own index.
	 */
	private final String []
	CHANNEL_COLUMNS = new String [] {
			"nDeviceID", "nChannelNo", "chChannelName",
			"nChannelType", "nEnable", "nUpdateName", "nReserve1"
	};

	ChannelTable(SQLiteDatabase db) {
		database = db;
	}

	/**
	 * nReserve2, chReserve1 and chReserve2 are always written as 0 and empty text, so an update
	 * also resets them.
	 */
	private ContentValues toContentValues(ChannelRecord channel) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("nDeviceID", channel.deviceId);
		initialValues.put("nChannelNo", channel.channelNo);
		initialValues.put("chChannelName", channel.name);
		initialValues.put("nChannelType", channel.type);
		initialValues.put("nEnable", channel.enabled ? 1 : 0);
		initialValues.put("nUpdateName", channel.nameLoaded ? 1 : 0);
		initialValues.put("nReserve1", channel.streamType);
		initialValues.put("nReserve2", 0);
		initialValues.put("chReserve1", "");
		initialValues.put("chReserve2", "");
		return initialValues;
	}

	/**
	 * Returns null when the query throws or returns no cursor, and an empty list when the device
	 * has no channels, so callers must tell these two cases apart.
	 */
	public final ArrayList query(long deviceId) {
		Cursor cursor = null;
		try {
			cursor = database.query("channelinfo", CHANNEL_COLUMNS, "nDeviceID=?",
					new String[] { String.valueOf(deviceId) }, null, null, null);
		} catch (SQLiteException e) {
			e.printStackTrace();
			return null;
		}
		if (cursor == null) {
			return null;
		}
		ArrayList channelList = new ArrayList();
		if (cursor.moveToFirst()) {
			ChannelRecord channel = null;
			do {
				channel = new ChannelRecord();
				channel.deviceId = cursor.getLong(0);
				channel.channelNo = cursor.getInt(1);
				channel.name = cursor.getString(2);
				channel.type = cursor.getInt(3);
				// Any nonzero value counts as true, which matches the 1 or 0 that toContentValues
				// writes.
				channel.enabled = cursor.getInt(4) != 0;
				channel.nameLoaded = cursor.getInt(5) != 0;
				channel.streamType = cursor.getInt(6);
				channelList.add(channel);
			} while (cursor.moveToNext());
		}
		cursor.close();
		cursor = null;
		return channelList;
	}

	public final boolean insert(ChannelRecord channel) {
		long ret = -1;
		try {
			ret = database.insert("channelinfo", null, toContentValues(channel));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// insert returns the new row id, or -1 on failure, and a caught exception leaves ret at
		// -1, so both kinds of failure give false.
		return ret > -1;
	}

	public final boolean update(ChannelRecord channel) {
		int ret = -1;
		try {
			// Matches the full key. The result is true only if a row changed, so updating a
			// channel that was never inserted gives false.
			ret = database.update("channelinfo", toContentValues(channel),
					"nDeviceID=? AND nChannelType=? AND nChannelNo=?",
					new String[] { String.valueOf(channel.deviceId), String.valueOf(channel.type),
							String.valueOf(channel.channelNo) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret > 0;
	}

	/** Deletes every channel of a device; a device without channels is not a failure. */
	public final boolean delete(long deviceId) {
		try {
			// The count of deleted rows is ignored, so only an exception makes this return false.
			database.delete("channelinfo", "nDeviceID=?", new String[] { String.valueOf(deviceId) });
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
