/*
 * Builds the form parameters for sending feedback: the public parameters, then the Session,
 * feedbackType and feedbackContent pairs from a Feedback bean. The pairs are added in that order,
 * although the constants declare content before type.
 */
package com.hikvision.shipin7sdk.model.other;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.Feedback;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FeedbackReq extends BaseRequset {

    public static final String URL = "/feedback";

    public static final String SESSION = "Session";
    public static final String FEEDBACKCONTENT = "feedbackContent";
    public static final String FEEDBACKTYPE = "feedbackType";

    private Feedback feedback;

    @Override
    public List buildParams(BaseInfo bean) {
        addPublicParams(bean);
        feedback = (Feedback)bean;
        // The session value is sent as an ordinary form pair under the key "Session", alongside
        // the pairs that addPublicParams added.
        nvps.add(new BasicNameValuePair(SESSION,feedback.getSession()));
        nvps.add(new BasicNameValuePair(FEEDBACKTYPE,feedback.getFeedbackType()));
        nvps.add(new BasicNameValuePair(FEEDBACKCONTENT,feedback.getFeedbackContent()));
        return nvps;
    }
}
