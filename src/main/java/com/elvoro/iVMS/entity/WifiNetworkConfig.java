package com.elvoro.iVMS.entity;

/**
 * Saved Wi-Fi network row with no defaults; the strings start out null. securityType is the
 * WifiSecurityType ordinal, id the row id (-1 for a network not saved yet).
 */
public final class WifiNetworkConfig {
    public String ssid;
    public String password;
    public long id;
    /**
     * Stored as an ordinal, so reordering WifiSecurityType changes what saved values mean.
     */
    public int securityType;
}
