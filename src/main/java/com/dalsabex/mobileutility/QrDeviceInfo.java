/*
 * Holds one device record whose fields are fixed by the constructor and read through getters, with
 * no setters; MobileUtility.getDeviceList declares an array of this type as its result.
 */
package com.dalsabex.mobileutility;

public class QrDeviceInfo {
	
	public static final int QR_IPADDRESS_MODE = 0;
	
	public static final int QR_IPSERVER_MODE = 2;
	
	public static final int QR_HIDDNS_MODE = 3;
	
	private String mDeviceName;	
	private int mRegType; 
	private String mAddress;
	private int mPort;
	private String mDomainName;
	private String mUserName;
	private String mPassword;
	
	/**
	 * Stores each argument as given, without checks, so a null name, address or credential comes
	 * back unchanged from its getter.
	 */
	public QrDeviceInfo(String deviceName, int regtype, String address, int port, String domainName, String userName, String password){
		
		mDeviceName = deviceName;
		mRegType = regtype;
		mAddress = address;
		mPort = port;
		mDomainName = domainName;
		mUserName = userName;
		mPassword = password;
	}
	
	public String getDeviceName(){
		
		return mDeviceName;
	}
	
	public String getDomainName(){
		

		return mDomainName;
	}
	
	public String getPassword(){
		
		return mPassword;
	}
	
	public int getRegType(){
		
		return mRegType;
	}
	
	public String getUserName(){
		
		return mUserName;
	}
	
	public String getaddress(){
		
		return mAddress;
	}
	
	public int getport(){
		
		return mPort;
	}

}
