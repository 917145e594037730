/*
 * Checks under Robolectric that ax.I equals the external storage directory's path followed by
 * /baidu/tempdata.
 */
package com.baidu.location;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AxTest {
	@Test
	public void tempDataFolderIsUnderExternalStorage() {
		assertEquals(Environment.getExternalStorageDirectory().getPath() + "/baidu/tempdata", ax.I);
	}
}
