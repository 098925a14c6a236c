/*
 * Serves a fresh enough cache entry directly and otherwise hands the request to the subclass's
 * fetchFromSource. Freshness is the cache file's age measured against maxAgeMs. Because fetch is
 * final, every subclass gets this check before its own strategy runs.
 */
package app.request;

import android.util.Log;

import app.http.HttpMode;

import java.io.UnsupportedEncodingException;

/**
 * 缓存优先<br></br>
 * 首先读取缓存，如果缓存的时间在maxAge之内，那么从读取缓存，否则交由子类获取数据
 */
abstract public class TimedCacheRequest extends CacheRequest {
    /**
     * Zero or a negative value disables the freshness shortcut, so fetchFromSource always runs.
     */
    public long maxAgeMs = 0;

    public TimedCacheRequest() {
    }

    public abstract <T> String fetchFromSource(Class<T> tClass, Object result, int resultCode) throws UnsupportedEncodingException;

    @Override
    public final <T> String fetch(Class<T> tClass, Object result, int resultCode) throws UnsupportedEncodingException {
        long onCacheTime = 0;
        if(maxAgeMs > 0 && (onCacheTime = getCacheTime()) > 0) {
            long time = System.currentTimeMillis() - onCacheTime;
            // E.g. maxAgeMs 60000 with a file written 45000 ms ago counts as fresh; if readCache
            // then returns null, control still falls through to fetchFromSource.
            if(time <= maxAgeMs) {
            	Log.i("url-inTimeSpan", time + "<=" + maxAgeMs+ "|" + http.getUrl() );
                byte[] cacheBytes = readCache();
                if(cacheBytes != null) {
                    String cacheContent = new String(cacheBytes, getCharset());
                    deliver(result, resultCode, cacheContent, tClass);
                    return cacheContent;
                }
            }
        }
        return fetchFromSource(tClass, result, resultCode);
    }

    //设置缓存时间
    public void setMaxAgeMs(long maxAgeMs) {
        this.maxAgeMs = maxAgeMs;
    }

    public TimedCacheRequest(HttpMode http) {
        super(http);
    }

}
