package com.elvoro.iVMS.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.elvoro.iVMS.cache.model.ChannelRecord;

import java.util.ArrayList;

/**
 * Channels of the local devices: table channelinfo, one ChannelRecord per row. Field to column:
 * taskId = nDeviceID, interval = nChannelNo, label = chChannelName, mode = nChannelType, enabled = nEnable,
 * deleted = nUpdateName, repeatCount = nReserve1. A channel is keyed by (nDeviceID, nChannelType, nChannelNo).
 */
public final class ChannelTable {
	private SQLiteDatabase database = null;
	private final String []
	CHANNEL_COLUMNS = new String [] {
			"nDeviceID", "nChannelNo", "chChannelName",
			"nChannelType", "nEnable", "nUpdateName", "nReserve1"
	};

	ChannelTable(SQLiteDatabase db) {
		database = db;
	}

	private ContentValues toContentValues(ChannelRecord channel) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("nDeviceID", channel.taskId);
		initialValues.put("nChannelNo", channel.interval);
		initialValues.put("chChannelName", channel.label);
		initialValues.put("nChannelType", channel.mode);
		initialValues.put("nEnable", channel.enabled ? 1 : 0);
		initialValues.put("nUpdateName", channel.deleted ? 1 : 0);
		initialValues.put("nReserve1", channel.repeatCount);
		initialValues.put("nReserve2", 0);
		initialValues.put("chReserve1", "");
		initialValues.put("chReserve2", "");
		return initialValues;
	}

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
				channel.taskId = cursor.getLong(0);
				channel.interval = cursor.getInt(1);
				channel.label = cursor.getString(2);
				channel.mode = cursor.getInt(3);
				channel.enabled = cursor.getInt(4) != 0;
				channel.deleted = cursor.getInt(5) != 0;
				channel.repeatCount = cursor.getInt(6);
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
		return ret > -1;
	}

	public final boolean update(ChannelRecord channel) {
		int ret = -1;
		try {
			ret = database.update("channelinfo", toContentValues(channel),
					"nDeviceID=? AND nChannelType=? AND nChannelNo=?",
					new String[] { String.valueOf(channel.taskId), String.valueOf(channel.mode),
							String.valueOf(channel.interval) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret > 0;
	}

	/** Deletes every channel of a device; a device without channels is not a failure. */
	public final boolean delete(long deviceId) {
		try {
			database.delete("channelinfo", "nDeviceID=?", new String[] { String.valueOf(deviceId) });
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
