/*
 * Labels indexed by WifiSecurityType ordinal, so their order must match it.
 */
package com.elvoro.iVMS.common.wifi;

/**
 * 各加密类型的显示文字，按WifiSecurityType的序号排列
 */
public final class WifiSecurityLabels {
	public static final String[] labels = { "WEP", "WPA/WPA2", "None" };
}
