/*
 * Builds a QR code that a phone can scan to join a Wi-Fi network. toText builds the WIFI: payload
 * from the config's security type, SSID and password, and escape backslash-escapes their special
 * characters. encode renders ZXing's bit matrix as a black-and-white ARGB bitmap. init must run
 * before encode, because encode reads the shared hints map.
 */
package com.elvoro.iVMS.business.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.elvoro.iVMS.common.wifi.WifiSecurityType;
import com.elvoro.iVMS.entity.WifiNetworkConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 把Wi-Fi网络编成手机扫码即可连接的二维码，内容格式为 WIFI:T:WPA;S:名称;P:密码;;
 */
public final class QrCodeEncoder {
	/**
	 * Shared by every encode call; it stays null until init runs, and until then encode passes no
	 * character set to the writer.
	 */
	private static Map<EncodeHintType, Object> hints = null;

	/** 准备编码参数：UTF-8，使中文名称也能编入 */
	public static void init() {
		// Only the first call builds the map; later calls leave it as it is.
		if (hints == null) {
			hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		}
	}

	/** 编码失败时返回null；宽高小于二维码本身时按二维码本身的大小 */
	public static Bitmap encode(WifiNetworkConfig network, int width, int height) {
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(toText(network), BarcodeFormat.QR_CODE, width, height, hints);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
		// The bitmap takes its size from the matrix, not the arguments, so that every pixel index
		// matches a matrix cell.
		width = matrix.getWidth();
		height = matrix.getHeight();
		// Pixels are stored row by row: cell (x 3, y 2) of a 100-wide code lands at index 203.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++)
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/** 无密码的网络写nopass且不带P字段 */
	private static String toText(WifiNetworkConfig network) {
		// securityType is the enum's stored ordinal, so 0 is WEP, 1 WPA and 2 NONE; any other
		// value throws ArrayIndexOutOfBoundsException.
		WifiSecurityType type = WifiSecurityType.values()[network.securityType];
		if (type == WifiSecurityType.NONE)
			return "WIFI:T:nopass;S:" + escape(network.ssid) + ";;";
		return "WIFI:T:" + type.name() + ";S:" + escape(network.ssid) + ";P:" + escape(network.password) + ";;";
	}

	/** 名称和密码中的 \ ; , : " 前加反斜杠 */
	private static String escape(String text) {
		// The regex captures one special character, and the replacement writes a literal backslash
		// before it, so a;b becomes a\;b.
		return text.replaceAll("([\\\\;,:\"])", "\\\\$1");
	}
}
