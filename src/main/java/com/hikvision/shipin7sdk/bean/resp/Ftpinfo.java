package com.hikvision.shipin7sdk.bean.resp;

/**
 * The FTP server an upgrade is fetched from, as UpgradeData holds it.
 */
public class Ftpinfo {
}
