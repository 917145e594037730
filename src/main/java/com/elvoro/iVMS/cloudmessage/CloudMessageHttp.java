/*
 * Sends one HTTP request with the given method, header pairs and body, then returns the status
 * code and response text in an HttpResult. An exception is printed, and any field not yet reached
 * keeps its default (-1 or null). The connection is disconnected whenever it was opened.
 */
package com.elvoro.iVMS.cloudmessage;

import com.elvoro.iVMS.common.StreamUtil;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CloudMessageHttp {
	public static HttpResult sendRequest(String requestUrl, String method, String[][] header, String body) {
		HttpResult response = new HttpResult();
		HttpURLConnection conn = null;

		try {
			URL url = new URL(requestUrl);

			conn = (HttpURLConnection) url.openConnection();

			// Both waits are capped at 10 seconds, after which an exception ends the request with
			// the default result fields.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			conn.setDoOutput(true);
			conn.setDoInput(true);

			conn.setRequestMethod(method);

			// Set head fields
			for (int i = 0; i < header.length; ++i) {
				conn.setRequestProperty(header[i][0], header[i][1]);
			}

			// Do the request
			DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream());
			outputStream.write(body.getBytes(), 0, body.getBytes().length);
			outputStream.flush();
			outputStream.close();

			response.statusCode = conn.getResponseCode();
			// HttpURLConnection.getInputStream throws for error statuses, so a 4xx or 5xx reply
			// sets statusCode but leaves body null.
			response.body = StreamUtil.readAll(new BufferedInputStream(conn.getInputStream()));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			if (conn != null) {
				try {
					String logText = "CloudMessageUtil conn: " + conn.getResponseCode();
				}
				catch (Exception e) {
					e.printStackTrace();
				}

				conn.disconnect();
			}
		}

		return response;
	}

}
