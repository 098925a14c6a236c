/*
 * Adds an optional CacheStore, keyed by the request URL, on top of ParsedRequest. With no storage
 * set, readCache returns null, getCacheTime returns -1 and writeCache does nothing, so subclasses
 * fall back to network-only behaviour.
 */
package app.request;

import app.cache.CacheStore;
import app.http.HttpMode;

import java.io.File;

/**
 * 处理缓存的抽象类
 */
public abstract class CacheRequest extends ParsedRequest {
    public CacheStore storage;

    public CacheRequest() {
    }

    public byte[] readCache() {
        return storage == null ? null  : storage.read(http.getUrl());
    }

    public long getCacheTime() {
        if(storage != null) {
            File file = storage.getFile(http.getUrl());
            // The file's last-modified time serves as the cache timestamp that TimedCacheRequest
            // compares against maxAgeMs.
            if (file != null && file.exists()) {
                return file.lastModified();
            }
        }
        return -1;
    }

    public void writeCache(byte[] newData) {
        if (storage != null) {
            storage.write(newData, http.getUrl());
        }
    }

    public void setStorage(CacheStore storage) {
        this.storage = storage;
    }

    public CacheRequest(HttpMode http) {
        super(http);
    }
}
