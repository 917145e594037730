package com.elvoro.iVMS.database;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.cache.model.DeviceRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	@Before
	public void managerOnThisTestsDatabase() throws Exception {
		// the manager is one per process, but Robolectric closes each test's database after it: start a new one
		java.lang.reflect.Field instance = DatabaseManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		DatabaseManager.getInstance().init(CustomApplication.getInstance());
	}

	@Test
	public void rowIsKeptAcrossReopenWithItsPasswordDecrypted() {
		DeviceRecord record = new DeviceRecord();
		record.serialNumber = "123456789";
		record.ipAddress = "127.0.0.1";
		record.password = "secret";
		DatabaseManager.getInstance().insertEntry(record);

		DatabaseHelper reopened = new DatabaseHelper(CustomApplication.getInstance());
		ArrayList rows = new ShipinDeviceTable(reopened.getWritableDatabase()).queryDevices(true);
		assertEquals(1, rows.size());
		DeviceRecord row = (DeviceRecord) rows.get(0);
		assertEquals("123456789", row.serialNumber);
		assertEquals("secret", row.password);
		reopened.close();
	}
}
