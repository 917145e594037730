/*
 * Base for request builders that turn a BaseInfo into a list of BasicNameValuePair form
 * parameters. Each subclass's buildParams first calls addPublicParams to append the shared fields,
 * then appends its own fields to the same nvps list and returns that list.
 */
package com.hikvision.shipin7sdk.model;

import com.hikvision.shipin7sdk.bean.BaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public abstract class BaseRequset {
	public static final String SESSIONID = "sessionId";
	public static final String CLIENTTYPE = "clientType";
	public static final String OSVERSION = "osVersion";
	public static final String CLIENTVERSION = "clientVersion";
	public static final String NETTYPE = "netType";
	public static final String CLIENT_NO = "clientNo";

	public abstract List buildParams(BaseInfo baseInfo);

	/**
	 * nvps is never cleared in this class, so every call to addPublicParams or buildParams appends
	 * to the same list.
	 */
	public List nvps = new ArrayList();

	/**
	 * Appends six pairs in a fixed order, from sessionId to clientNo. info must not be null, or
	 * the first getter call throws NullPointerException.
	 */
	public void addPublicParams(BaseInfo info) {
		nvps.add(new BasicNameValuePair(SESSIONID, info.getSessionId()));
		nvps.add(new BasicNameValuePair(CLIENTTYPE, info.getClientType()));
		nvps.add(new BasicNameValuePair(OSVERSION, info.getOsVersion()));
		nvps.add(new BasicNameValuePair(CLIENTVERSION, info.getClientVersion()));
		nvps.add(new BasicNameValuePair(NETTYPE, info.getNetType()));
		nvps.add(new BasicNameValuePair(CLIENT_NO, info.getClientNo()));
	}

}
