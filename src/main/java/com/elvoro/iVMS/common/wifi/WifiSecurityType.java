/*
 * Wi-Fi security kinds; reordering them changes what stored ordinals mean.
 */
package com.elvoro.iVMS.common.wifi;

/**
 * Wi-Fi加密类型；序号存入数据库(wifiQrcode.nEncryptionType)
 */
public enum WifiSecurityType {
	WEP,
	WPA,
	NONE
}
