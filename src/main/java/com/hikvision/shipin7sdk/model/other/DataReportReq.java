/*
 * Builds the form parameters for a data report. These are the public parameters, then an infoType
 * pair and an infoDetail pair read from a DataReport bean.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.DataReport;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DataReportReq extends BaseRequset {

    public static final String URL = "/api/other/data/report";

    private DataReport dataReport;
    private static final String INFOTYPE = "infoType";
    private static final String INFODETAIL = "infoDetail";




    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        dataReport = (DataReport)bean;
        // The info type goes through +"" so it is sent as text; for example, 2 becomes "2".
        nvps.add(new BasicNameValuePair(INFOTYPE,dataReport.getInfoType()+""));
        nvps.add(new BasicNameValuePair(INFODETAIL,dataReport.getInfoDetail()));
        return nvps;
    }
}
