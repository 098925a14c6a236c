/*
 * Reads the response over the network with no cache, delivers it to the callback when bytes
 * arrive, and returns the decoded text, or null on failure.
 */
package app.request;

import android.util.Log;

import app.http.HttpMode;

import java.io.UnsupportedEncodingException;

/**
 * 不处理缓存
 */
public class NoCacheRequest extends ParsedRequest {
    public NoCacheRequest(HttpMode http) {
        super(http);
    }

    @Override
    public  <T> String fetch(Class<T> tClass, Object result, int resultCode) throws UnsupportedEncodingException {
    	Log.i("url-NoCache",  http.getUrl());
		byte[] data = http.readBytes();

		String content = null;
		if(data != null) {
			content = new String(data, getCharset());
			deliver(result, resultCode, content, tClass);
		}
		
		return content;
	}
}
