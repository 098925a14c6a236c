/*
 * Answers from the cache whenever an entry exists, however old, and goes to the network only when
 * it is missing, storing and delivering the fetched bytes.
 */
package app.request;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * 缓存优先<br></br>
 * 先用缓存，缓存不存在才会从网络获取数据
 */
public class CacheFallbackRequest extends TimedCacheRequest {
	@Override
	public <T> String fetchFromSource(Class<T> tClass, Object result, int resultCode) throws UnsupportedEncodingException {
		Log.i("url-JustCache", http.getUrl());
		
		byte[] cacheBytes = readCache();
		String cacheContent = null;
		if(cacheBytes != null) {
			cacheContent = new String(cacheBytes, getCharset());
			deliver(result, resultCode, cacheContent, tClass);
			return cacheContent;
		}
	
		byte[] newBytes = http.readBytes();
		// A network failure with no cache yields null, which execute treats as a failed attempt.
		if(newBytes == null) {
			return null;
		}
		writeCache(newBytes);
		cacheContent = new String(newBytes, getCharset());
		deliver(result, resultCode, cacheContent, tClass);
		return cacheContent;

	}
}
