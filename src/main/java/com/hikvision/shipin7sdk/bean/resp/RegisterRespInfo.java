package com.hikvision.shipin7sdk.bean.resp;

/**
 * Answer to a registration; a non-null answer means the account was created.
 */
public class RegisterRespInfo {
}
