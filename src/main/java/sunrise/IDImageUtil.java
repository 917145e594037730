/*
 * Decodes the whole photo byte array with BitmapFactory; data in a format it cannot read gives
 * null.
 */
package sunrise;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 身份证照片：把读卡得到的照片数据解成Bitmap
 */
public class IDImageUtil {
	public static Bitmap dealIDImage(byte[] avatar) {
		return BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
	}
}
