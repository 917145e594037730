package com.hikvision.shipin7sdk.exception;

/**
 * Thrown when the server answers with an error; it carries the server's error code.
 */
public class VideoGoNetSDKException extends Exception {
	/**
	 * The server's resultCode; it is never 0 when parseCode throws.
	 */
	private final int errorCode;

	public VideoGoNetSDKException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
