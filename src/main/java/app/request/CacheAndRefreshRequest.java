/*
 * Delivers the cached copy at once, then fetches from the network. Only if no cache existed or the
 * new bytes differ from it are they stored and delivered again, so a callback may fire twice.
 */
package app.request;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 缓存优先(随后刷新)<br></br>
 * 除了立即使用缓存数据，还会进行网络访问，若获取到的数据与缓存不同，则用其替代缓存
 */

public class CacheAndRefreshRequest extends TimedCacheRequest {
	@Override
    public  <T> String fetchFromSource(Class<T> tClass, Object result, int resultCode) throws UnsupportedEncodingException {
    	Log.i("url-CachePriority", http.getUrl());

		byte[] cacheBytes = readCache();
		String cacheContent = null;
		if(cacheBytes != null) {
			cacheContent = new String(cacheBytes, getCharset());
			deliver(result, resultCode, cacheContent, tClass);
		}
		
		byte[] newBytes = http.readBytes();
		if(newBytes != null && (cacheBytes == null || !Arrays.equals(newBytes, cacheBytes) )) {
		    writeCache(newBytes);
		    cacheContent = new String(newBytes, getCharset());
		    deliver(result, resultCode, cacheContent, tClass);
		}
		// Holds the network content if it replaced the cache, otherwise the cached content, or
		// null when both are missing.
		return cacheContent;
	}
}
