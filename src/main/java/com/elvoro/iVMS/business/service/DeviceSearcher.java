/*
 * Declares device lookup by a source string, sending of plain and SOAP requests, and a notify
 * switch keyed by serial number.
 */
package com.elvoro.iVMS.business.service;

import com.hikvision.shipin7sdk.bean.resp.SearchDevice;

public interface DeviceSearcher
{
	public abstract SearchDevice searchDevice(String source);
	public abstract boolean sendRequest(String url);
	public abstract boolean sendSoapRequest(String reqArgs, String soapAction);
	public abstract void setNotify(boolean notify, String serialNumber);
}
