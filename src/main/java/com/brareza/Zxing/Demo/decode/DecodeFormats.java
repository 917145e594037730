/*
 * Lists of barcode formats grouped by kind: one-dimensional codes, QR codes and Data Matrix codes.
 * Each list is a static Vector built once from a fixed array.
 */
package com.brareza.Zxing.Demo.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Vector;

/**
 * The barcode formats the decoder tries, by kind.
 */
final class DecodeFormats {

	/**
	 * The nine linear formats, from the UPC and EAN families to Codabar. All are kept in one list
	 * so they can be enabled together.
	 */
	static final Vector<BarcodeFormat> ONE_D_FORMATS = new Vector<BarcodeFormat>(Arrays.asList(
			BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
			BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
			BarcodeFormat.CODABAR));
	static final Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.QR_CODE));
	static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.DATA_MATRIX));

	private DecodeFormats() {
	}
}
