/*
 * Describes the client phone for a report. It extends BaseInfo so the session and client values go
 * with it, and it exposes each field through a getter.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * The phone's model, system, screen, operator, root flag and place. Only its request builder reads it.
 */
public class ClientReport extends BaseInfo {
	private String deviceModel;
	private String deviceOS;
	private String screenResolution;
	private String ISP;
	private String featureCode;
	/**
	 * rootFlag is an int rather than a boolean and reads as 0 until it is set.
	 */
	private int rootFlag;
	/**
	 * Longitude and latitude default to 0.0, which cannot be told apart from a real position at
	 * zero degrees.
	 */
	private double longitude;
	private double latitude;

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getDeviceOS() {
		return deviceOS;
	}

	public String getScreenResolution() {
		return screenResolution;
	}

	public String getISP() {
		return ISP;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	public int getRootFlag() {
		return rootFlag;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
