/*
 * Tries the network first and stores successful bytes in the cache. It falls back to the cached
 * copy only when the network read returns null, and whichever source answered is delivered and
 * returned.
 */
package app.request;

import android.util.Log;

import app.http.HttpMode;

import java.io.UnsupportedEncodingException;

/**
 * 网络优先<br></br>
 * 先用网络，如果网络出错，才使用缓存
 *
 */
public class NetworkFirstRequest extends TimedCacheRequest {

	public NetworkFirstRequest() {
	}

	@Override
	public <T> String fetchFromSource(Class<T> tClass, Object result, int resultCode) throws UnsupportedEncodingException {
		// Logged up to the last '/': the arguments after it may hold a live pay code.
		Log.i("url-Cache", http.getUrl().substring(0, http.getUrl().lastIndexOf('/') + 1));
		String cacheContent = null;

		byte[] content = http.readBytes();
		// A null here covers both a non-200 status and an exception inside HttpMode.readBytes.
		if(content == null){
			content = readCache();
		} else {
	    	writeCache(content);
		}

		if(content != null) {
			cacheContent = new String(content, getCharset());
			deliver(result, resultCode, cacheContent, tClass);
		}
		return cacheContent;
	}

	public NetworkFirstRequest(HttpMode http) {
		super(http);
	}
}
