/*
 * Sends a GET or a form POST over HttpURLConnection and returns the response body decoded as
 * UTF-8. Any exception gives null, including the IOException that getInputStream throws for a
 * status of 400 or above. GET appends params after a question mark and re-escapes the whole URL.
 * POST writes params unchanged as the request body.
 */
package com.jalvadex.enongzi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * 发送GET、POST请求，返回应答正文；请求失败时返回null
 */
public class GetPostUtil {

    public static String sendGet(String url, String params) {
        try {
            // With params empty the URL still ends in a bare question mark.
            URL realUrl = new URL(url + "?" + params);
            // 参数没有编码，像系统的网络库一样转义其中URL不允许的字符
            realUrl = new URI(realUrl.getProtocol(), realUrl.getUserInfo(), realUrl.getHost(), realUrl.getPort(),
                    realUrl.getPath(), realUrl.getQuery(), null).toURL();
            return read((HttpURLConnection) realUrl.openConnection());
        } catch (Exception e) {
            return null;
        }
    }

    public static String sendPost(String url, String params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            // params must already be form-encoded, as in a=1&b=2; they are sent as UTF-8 bytes
            // with no further escaping.
            out.write(params.getBytes("UTF-8"));
            out.close();
            return read(conn);
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(HttpURLConnection conn) throws IOException {
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) > 0) {
            body.write(buf, 0, len);
        }
        in.close();
        // The bytes are gathered before decoding, so a multi-byte UTF-8 character split across two
        // reads is still decoded whole.
        return body.toString("UTF-8");
    }
}
