/*
 * Stores and reads byte arrays by string key, exposing each entry's backing File.
 */
package app.cache;

import java.io.File;

/**
 * 缓存数据处理接口
 */

public interface CacheStore {
    byte[] read(String key);

    File getFile(String key);

    void write(byte[] bytes, String key);
}
