/*
 * Builds the form parameters for a client report. After the public parameters it appends ten pairs
 * read from a ClientReport bean: device model, OS, screen resolution, ISP, network type, client
 * version, feature code, root flag, longitude and latitude. The key constants are private, so
 * these names are used only inside this class.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.ClientReport;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ClientReportReq extends BaseRequset {

    public static final String URL = "/api/other/data/client/report";

    /**
     * Holds the last bean given to buildParams and is replaced on each call.
     */
    private ClientReport clientReport;

    private static final String DEVICEMODEL = "deviceModel";
    private static final String DEVICEOS = "deviceOS";
    private static final String SCREENRESOLUTION = "screenResolution";
    private static final String ISP = "ISP";
    private static final String NETTYPE = "netType";
    private static final String CLIENTVERSION = "clientVersion";
    private static final String FEATURECODE = "featureCode";
    private static final String ROOTFLAG = "rootFlag";
    private static final String LONGITUDE = "longitude";
    private static final String LATITUDE = "latitude";

    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        // The cast comes after addPublicParams, so a bean of the wrong type fails with
        // ClassCastException after the public pairs are already in nvps.
        clientReport = (ClientReport)bean;
        nvps.add(new BasicNameValuePair(DEVICEMODEL,clientReport.getDeviceModel()));
        nvps.add(new BasicNameValuePair(DEVICEOS,clientReport.getDeviceOS()));
        nvps.add(new BasicNameValuePair(SCREENRESOLUTION,clientReport.getScreenResolution()));
        nvps.add(new BasicNameValuePair(ISP,clientReport.getISP()));
        nvps.add(new BasicNameValuePair(NETTYPE,clientReport.getNetType()));
        nvps.add(new BasicNameValuePair(CLIENTVERSION,clientReport.getClientVersion()));
        nvps.add(new BasicNameValuePair(FEATURECODE,clientReport.getFeatureCode()));
        // Root flag, longitude and latitude are turned into text with +""; a longitude of 120.5
        // would be sent as "120.5".
        nvps.add(new BasicNameValuePair(ROOTFLAG,clientReport.getRootFlag()+""));
        nvps.add(new BasicNameValuePair(LONGITUDE,clientReport.getLongitude()+""));
        nvps.add(new BasicNameValuePair(LATITUDE,clientReport.getLatitude()+""));

        return nvps;
    }
}
