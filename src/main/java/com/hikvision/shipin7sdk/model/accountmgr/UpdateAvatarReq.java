/*
 * Builds parameters for the avatar upload at URL. The file name and the avatar data are sent as
 * two string form fields after the public fields.
 */
package com.hikvision.shipin7sdk.model.accountmgr;

import com.hikvision.shipin7sdk.bean.BaseInfo;
import com.hikvision.shipin7sdk.bean.req.UpdateAvatar;
import com.hikvision.shipin7sdk.model.BaseRequset;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UpdateAvatarReq extends BaseRequset {
	public static final String URL = "/api/user/avatar/upload";
	private static final String FILENAME = "fileName";
	private static final String DATA = "data";

	UpdateAvatar updateAvatar;

	@Override
	public List buildParams(BaseInfo baseInfo) {
		addPublicParams(baseInfo);
		// baseInfo must be an UpdateAvatar. The data is passed as the string getData returns, and
		// no encoding is applied here.
		updateAvatar = (UpdateAvatar) baseInfo;
		nvps.add(new BasicNameValuePair(FILENAME, updateAvatar.getFileName()));
		nvps.add(new BasicNameValuePair(DATA, updateAvatar.getData()));

		return nvps;
	}

}
