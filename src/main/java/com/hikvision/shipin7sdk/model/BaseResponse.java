package com.hikvision.shipin7sdk.model;

import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for response parsers. Every answer is a JSON object whose resultCode is 0 on success and
 * the server's error code otherwise.
 */
public abstract class BaseResponse {
	public static final String RESULT_CODE = "resultCode";
	public static final String RESULT_DES = "resultDes";

	/**
	 * Statistics id of the response.
	 */
	protected int mobileStatKey;

	/**
	 * Returns true for a successful answer; an error code is thrown as a VideoGoNetSDKException.
	 */
	public static boolean parseCode(String result) throws VideoGoNetSDKException, JSONException {
		// A body that is not a JSON object throws JSONException here.
		JSONObject jsonObject = new JSONObject(result);
		// getInt throws JSONException when resultCode is missing or not a number, so a malformed
		// answer never counts as success.
		int code = jsonObject.getInt(RESULT_CODE);
		if (code != 0) {
			// optString gives an empty message when resultDes is missing, instead of throwing.
			throw new VideoGoNetSDKException(jsonObject.optString(RESULT_DES), code);
		}
		return true;
	}

	public abstract Object parse(String result) throws VideoGoNetSDKException, JSONException;
}
