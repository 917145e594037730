/*
 * Holds endpoint settings for several servers, with empty addresses and -1 ports as the STUN, TTS
 * and VTM defaults. Its get and set pairs follow the naming BeanConverter reflects on, so the
 * fields map to keys such as stunAddr1, and the short STUN ports take text parsed by that
 * converter. The STUN, TTS and VTM address getters give a separate IP field precedence when it is
 * non-null and otherwise return the stored address.
 */
package com.hikvision.shipin7sdk;

public class SDKServerInfo {
	private String stunAddr1 = "";
	private String stunIPAddr1 = null;
	private String stunAddr2 = "";
	private String stunIPAddr2 = null;
	private short stunPort1 = -1;
	private short stunPort2 = -1;

	private String authSvr = "";
	/**
	 * Unlike the other ports, the push port fields and push IP have no explicit default, so they
	 * start as 0 and null.
	 */
	private int pushHttpsServerPort;
	private String pushServerIp;
	private int pushServerPort;
	
	private String ttsAddr = "";
	private String ttsIPAddr = null;
	private int ttsPort = -1;
	
	private String vtmAddr = "";
	private String vtmIPAddr = null;
	private int vtmPort = -1;
	
	public String getAuthSvr() {
		return authSvr;
	}

	public int getPushHttpsServerPort() {
		return pushHttpsServerPort;
	}

	public String getPushServerIp() {
		return pushServerIp;
	}

	public int getPushServerPort() {
		return pushServerPort;
	}

	public String getStunAddr1() {
		if (null != stunIPAddr1)
			return stunIPAddr1;
		if (stunAddr1.length() >= 4 && !stunAddr1.contains(".com"))
			return stunAddr1;
		if (null != stunIPAddr1)
			return stunIPAddr1;
		return stunAddr1;
	}

	public String getStunAddr2() {
		if (null != stunIPAddr2)
			return stunIPAddr2;
		if (stunAddr2.length() >= 4 && !stunAddr2.contains(".com"))
			return stunAddr2;
		if (null != stunIPAddr2)
			return stunIPAddr2;
		return stunAddr2;
	}

	public short getStunPort1() {
		return stunPort1;
	}

	public short getStunPort2() {
		return stunPort2;
	}
	
	public String getTtsAddr() {
		if (null != ttsIPAddr)
			return ttsIPAddr;
		if (ttsAddr.length() >= 4 && !ttsAddr.contains(".com"))
			return ttsAddr;
		if (null != ttsIPAddr)
			return ttsIPAddr;
		return ttsAddr;
	}

	public int getTtsPort() {
		return ttsPort;
	}
	
	public String getVtmAddr() {
		if (null != vtmIPAddr)
			return vtmIPAddr;
		if (vtmAddr.length() >= 4 && !vtmAddr.contains(".com"))
			return vtmAddr;
		if (null != vtmIPAddr)
			return vtmIPAddr;
		return vtmAddr;
	}

	public int getVtmPort() {
		return vtmPort;
	}

	public void setAuthSvr(String authSvr) {
		this.authSvr = authSvr;
	}

	public void setPushHttpsServerPort(int pushHttpsServerPort) {
		this.pushHttpsServerPort = pushHttpsServerPort;
	}

	public void setPushServerIp(String pushServerIp) {
		this.pushServerIp = pushServerIp;
	}

	public void setPushServerPort(int pushServerPort) {
		this.pushServerPort = pushServerPort;
	}

	/**
	 * Clearing the IP field makes getStunAddr1 return this new address rather than an IP kept for
	 * the previous one; the TTS and VTM setters do the same.
	 */
	public void setStunAddr1(String stunAddr1) {
		this.stunAddr1 = stunAddr1;
		this.stunIPAddr1 = null;
	}

	public void setStunAddr2(String stunAddr2) {
		this.stunAddr2 = stunAddr2;
		this.stunIPAddr2 = null;
	}

	public void setStunPort1(short stunPort1) {
		this.stunPort1 = stunPort1;
	}

	public void setStunPort2(short stunPort2) {
		this.stunPort2 = stunPort2;
	}
	
	public void setTtsAddr(String ttsAddr) {
		this.ttsAddr = ttsAddr;
		this.ttsIPAddr = null;
	}

	public void setTtsPort(int ttsPort) {
		this.ttsPort = ttsPort;
	}

	public void setVtmAddr(String vtmAddr) {
		this.vtmAddr = vtmAddr;
		this.vtmIPAddr = null;
	}

	public void setVtmPort(int vtmPort) {
		this.vtmPort = vtmPort;
	}
}
