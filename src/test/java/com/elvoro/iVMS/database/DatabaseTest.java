/*
 * Robolectric tests that a DeviceRecord inserted through ShipinDeviceTable is read back as
 * written. The first test closes DatabaseHelper and reads through a fresh one. The second uses a
 * password that mixes ASCII, Latin and Chinese characters. Both compare the password that comes
 * back with the one stored.
 */
package com.elvoro.iVMS.database;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.cache.model.DeviceRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	@Test
	public void rowIsKeptAcrossReopenWithItsPasswordDecrypted() {
		DeviceRecord record = new DeviceRecord();
		record.serialNumber = "123456789";
		record.ipAddress = "127.0.0.1";
		record.password = "secret";
		DatabaseHelper helper = new DatabaseHelper(CustomApplication.getInstance());
		new ShipinDeviceTable(helper.getWritableDatabase()).insertDevice(record);
		// Closing first makes the second helper read what reached the database file, not what an
		// open connection still holds.
		helper.close();

		DatabaseHelper reopened = new DatabaseHelper(CustomApplication.getInstance());
		ArrayList rows = new ShipinDeviceTable(reopened.getWritableDatabase()).queryDevices(true);
		// One row means nothing else was stored beforehand in this test's database.
		assertEquals(1, rows.size());
		DeviceRecord row = (DeviceRecord) rows.get(0);
		assertEquals("123456789", row.serialNumber);
		assertEquals("secret", row.password);
		reopened.close();
	}

	@Test
	public void passwordOfNonAsciiCharactersIsReadBackAsWritten() {
		DeviceRecord record = new DeviceRecord();
		record.serialNumber = "123456789";
		record.password = "Kennwort-äß-密码";
		DatabaseHelper helper = new DatabaseHelper(CustomApplication.getInstance());
		ShipinDeviceTable table = new ShipinDeviceTable(helper.getWritableDatabase());
		table.insertDevice(record);
		// ä and ß take two UTF-8 bytes each and each Chinese character three, so the round trip
		// must keep multi-byte characters whole.
		assertEquals("Kennwort-äß-密码", ((DeviceRecord) table.queryDevices(true).get(0)).password);
		helper.close();
	}
}
