/*
 * Subclasses inherit these six values and their getters, so code that forms a request can read the
 * common values from any bean.
 */
package com.hikvision.shipin7sdk.bean;

/**
 * Base of every request bean: the six public parameters each request sends first.
 */
public class BaseInfo {
	/**
	 * The session id is the only value here with a setter, so it is the one a caller can replace
	 * between requests.
	 */
	private String sessionId;
	private String clientType;
	private String osVersion;
	private String clientVersion;
	private String netType;
	private String clientNo;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getClientType() {
		return clientType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public String getNetType() {
		return netType;
	}

	public String getClientNo() {
		return clientNo;
	}
}
