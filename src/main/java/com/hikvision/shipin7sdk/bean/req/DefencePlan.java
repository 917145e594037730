/*
 * Holds one defence plan together with the inherited session and client values. Every field is
 * exposed through a getter only.
 */
package com.hikvision.shipin7sdk.bean.req;

import com.hikvision.shipin7sdk.bean.BaseInfo;

/**
 * A camera's defence plan. Only its request builder reads it.
 */
public class DefencePlan extends BaseInfo {
	private String subSerial;
	/**
	 * channel is an int, so a plan with no channel set refers to channel 0.
	 */
	private int channel;
	private String startTime;
	private String stopTime;
	private String defencePeriod;
	/**
	 * enablePlan is an int switch rather than a boolean, and it reads 0 until set.
	 */
	private int enablePlan;
	private String actor;

	public String getSubSerial() {
		return subSerial;
	}

	public int getChannel() {
		return channel;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getStopTime() {
		return stopTime;
	}

	public String getDefencePeriod() {
		return defencePeriod;
	}

	public int getEnablePlan() {
		return enablePlan;
	}

	public String getActor() {
		return actor;
	}
}
