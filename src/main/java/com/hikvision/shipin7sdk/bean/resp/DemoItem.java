package com.hikvision.shipin7sdk.bean.resp;

/**
 * Response item for one camera. The address getters may return casIPAddress or vtduIPAddress in
 * place of the stored casIp or vtduAddr.
 */
public class DemoItem {

	private String bigThumbnailUrl;
	private String casIp;
	private int casPort;
	private int channelNo;
	private String from;
	private String midThumbnailUrl;
	private String model;
	private String name;
	private String password;
	private String release;
	private String serial;
	private String smallThumbnailUrl;
	private int status;
	private String subSerail;
	private String version;
	private String vtduAddr;
	private int vtduPort;
	private String casIPAddress = null;
	private String vtduIPAddress = null;

	public DemoItem() {
	}

	/**
	 * @return the bigThumbnailUrl
	 */
	public String getBigThumbnailUrl() {
		return bigThumbnailUrl;
	}

	/**
	 * @return the casIp
	 */
	public String getCasIp() {
		if (casIp.length() >= 4 && !casIp.contains(".com")) {
			return casIp;
		} else if (casIPAddress != null) {
			return casIPAddress;
		} else {
			return casIp;
		}
	}

	/**
	 * @return the casPort
	 */
	public int getCasPort() {
		return casPort;
	}

	/**
	 * @return the channelNo
	 */
	public int getChannelNo() {
		return channelNo;
	}

	/**
	 * @return the from
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * @return the midThumbnailUrl
	 */
	public String getMidThumbnailUrl() {
		return midThumbnailUrl;
	}

	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @return the release
	 */
	public String getRelease() {
		return release;
	}

	/**
	 * @return the serial
	 */
	public String getSerial() {
		return serial;
	}

	/**
	 * @return the smallThumbnailUrl
	 */
	public String getSmallThumbnailUrl() {
		return smallThumbnailUrl;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the subSerail
	 */
	public String getSubSerail() {
		return subSerail;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @return the vtduAddr
	 */
	public String getVtduAddr() {
		// Same rule as getCasIp: vtduAddr must be non-null. Values of 4 or more characters without
		// ".com" are returned as they are.
		if (vtduAddr.length() >= 4 && !vtduAddr.contains(".com")) {
			return vtduAddr;
		} else if (vtduIPAddress != null) {
			return vtduIPAddress;
		} else {
			return vtduAddr;
		}
	}

	/**
	 * @return the vtduPort
	 */
	public int getVtduPort() {
		return vtduPort;
	}

	/**
	 * @param bigThumbnailUrl
	 *            the bigThumbnailUrl to set
	 */
	public void setBigThumbnailUrl(String bigThumbnailUrl) {
		this.bigThumbnailUrl = bigThumbnailUrl;
	}

	/**
	 * @param casIp
	 *            the casIp to set
	 */
	public void setCasIp(String casIp) {
		this.casIp = casIp;
		// Clearing the alternate address ensures getCasIp never returns a value tied to an earlier
		// casIp.
		this.casIPAddress = null;
	}

	/**
	 * @param casPort
	 *            the casPort to set
	 */
	public void setCasPort(int casPort) {
		this.casPort = casPort;
	}

	/**
	 * @param channelNo
	 *            the channelNo to set
	 */
	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}

	/**
	 * @param from
	 *            the from to set
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * @param midThumbnailUrl
	 *            the midThumbnailUrl to set
	 */
	public void setMidThumbnailUrl(String midThumbnailUrl) {
		this.midThumbnailUrl = midThumbnailUrl;
	}

	/**
	 * @param model
	 *            the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @param release
	 *            the release to set
	 */
	public void setRelease(String release) {
		this.release = release;
	}

	/**
	 * @param serial
	 *            the serial to set
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * @param smallThumbnailUrl
	 *            the smallThumbnailUrl to set
	 */
	public void setSmallThumbnailUrl(String smallThumbnailUrl) {
		this.smallThumbnailUrl = smallThumbnailUrl;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param subSerail
	 *            the subSerail to set
	 */
	public void setSubSerail(String subSerail) {
		this.subSerail = subSerail;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @param vtduAddr
	 *            the vtduAddr to set
	 */
	public void setVtduAddr(String vtduAddr) {
		this.vtduAddr = vtduAddr;
		// Clearing the alternate address ensures getVtduAddr never returns a value tied to an
		// earlier vtduAddr.
		this.vtduIPAddress = null;

	}

	/**
	 * @param vtduPort
	 *            the vtduPort to set
	 */
	public void setVtduPort(int vtduPort) {
		this.vtduPort = vtduPort;
	}
}
