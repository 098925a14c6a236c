/*
 * Sends a text/xml POST body in UTF-8 over HttpURLConnection and reads the whole reply into a byte
 * array through a 4096-byte buffer. An empty url, a status other than 200, or any exception is
 * logged and returns null, and a connection that was opened is disconnected in the finally block
 * on every path.
 */
package com.wechat.sdk.pay;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求工具
 */
public class Util {
    private static final String TAG = "Util";

    /**
     * POST entity (UTF-8) to url and return the response body, or null when the request fails.
     */
    public static byte[] httpPost(String url, String entity) {
        // A null or empty url returns null before any connection is made.
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connecting and reading each give up after 10 seconds; the exception this throws also
            // ends in null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            // A null entity is sent as an empty body.
            out.write((entity == null ? "" : entity).getBytes("UTF-8"));
            out.close();
            // Only 200 counts as success; other 2xx codes also return null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "httpPost fail, status code = " + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            in.close();
            return body.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, "httpPost exception, e = " + e.getMessage());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
