// Stand-in for the ID-card reader SDK's card record (com.sunrise): the fields a card read gives.
package com.sunrise.icardreader.model;

public class IdentityCardZ {
	public String name;
	public String sex;
	public String ethnicity;
	/** yyyyMMdd, or yyyy年MM月dd日. */
	public String birth;
	public String address;
	public String cardNo;
	public String authority;
	/** Validity yyyyMMdd-yyyyMMdd. */
	public String period;
	/** The photo. */
	public byte[] avatar;
}
