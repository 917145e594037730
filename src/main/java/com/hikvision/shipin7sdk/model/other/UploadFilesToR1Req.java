/*
 * Builds the form parameters for the shared-file notification at URL. After the public parameters
 * it appends device serial, file id, file type, create time, length and sender type from an
 * UploadFilesToR1 bean, in that order.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.UploadFilesToR1;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UploadFilesToR1Req extends BaseRequset {

    public static final String URL = "/api/message/sharedFile/notify";

    /**
     * Holds the last bean passed to buildParams and is overwritten on each call.
     */
    private UploadFilesToR1 uploadFilesToR1;
    public static final String DEVICESERIAL = "deviceSerial";
    public static final String FILEID = "fileId";
    public static final String FILETYPE = "fileType";
    public static final String CREATETIME = "createTime";
    public static final String LENGTH = "length";
    public static final String SENDERTYPE = "senderType";


    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        uploadFilesToR1 = (UploadFilesToR1)bean;
        nvps.add(new BasicNameValuePair(DEVICESERIAL,uploadFilesToR1.getDeviceSerial()));
        nvps.add(new BasicNameValuePair(FILEID,uploadFilesToR1.getFileId()));
        // File type and length go through +"" to become text; a length of 1024 is sent as "1024".
        // The other four values are passed as their getters return them.
        nvps.add(new BasicNameValuePair(FILETYPE,uploadFilesToR1.getFileType()+""));
        nvps.add(new BasicNameValuePair(CREATETIME,uploadFilesToR1.getCreateTime()));
        nvps.add(new BasicNameValuePair(LENGTH,uploadFilesToR1.getLength()+""));
        nvps.add(new BasicNameValuePair(SENDERTYPE,uploadFilesToR1.getSenderType()));
        return nvps;
    }
}
