/*
 * Extends FileCache with a directory built from path and filerName, and a free-space check made
 * before each write. The setters return this for chaining. setPath and setFilerName each rebuild
 * directory, so they can be called in either order: path "/sdcard/app" with filerName "http" gives
 * "/sdcard/app/http".
 */
package appframe.module.http.cache.diskcache;

import android.os.StatFs;

import app.cache.FileCache;

import java.io.File;

/**
 * The response cache of HttpRequester: files under path/filerName, at most cacheMB in all, and
 * nothing written while the storage has less than minSDSize MB free.
 */
public class StrCacheManager extends FileCache {
    public String path = "";
    public String filerName = "";
    public int minSDSize = 0;

    public StrCacheManager() {
        super("", 0);
    }

    /**
     * The limit is kept in FileCache's maxSizeMb field; FileCache enforces it.
     */
    public StrCacheManager setCacheMB(int cacheMB) {
        this.maxSizeMb = cacheMB;
        return this;
    }

    public StrCacheManager setMinSDSize(int minSDSize) {
        this.minSDSize = minSDSize;
        return this;
    }

    public StrCacheManager setFilerName(String filerName) {
        this.filerName = filerName;
        this.directory = path + File.separator + filerName;
        return this;
    }

    public StrCacheManager setPath(String path) {
        this.path = path;
        this.directory = path + File.separator + filerName;
        return this;
    }

    @Override
    public void write(byte[] bytes, String key) {
        File dir = new File(directory);
        // When the folder cannot be made, the write is dropped silently.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        StatFs stat = new StatFs(dir.getAbsolutePath());
        // The long literal (1024 × 1024) keeps the product from overflowing int: 3000 MB is about
        // 3.1e9 bytes, above 2^31. With the default 0, no write is refused for lack of space.
        if (stat.getAvailableBytes() < minSDSize * 1048576L) {
            return;
        }
        super.write(bytes, key);
    }
}
