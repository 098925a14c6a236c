/*
 * Wraps one system DownloadManager download for a single URL. startDownload enqueues the file into
 * the app's external Downloads directory and saves the returned id. The id is cached in downloadId
 * and also persisted per URL, so a later instance for the same URL can find it again. When
 * notifications are shown, a ContentObserver on the downloads provider calls updateProgress on
 * every change. updateProgress queries the row for this id, passes its fields to each registered
 * DownloadListener, and ends tracking through release once the status is successful or failed.
 */
package app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.prefs.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask {

    public Context context;
    public DownloadManager downloadManager;
    /**
     * Only set when startDownload runs with showNotify true; release unregisters it only when it
     * is non-null.
     */
    public DownloadObserver observer;

    public String url;
    public String fileName;
    /**
     * -1 means no id is known yet, which makes getDownloadId try the persisted value.
     */
    public long downloadId = -1;

    /**
     * 下载进度监听接口
     */
    public interface DownloadListener {
        /**
         * status is the raw COLUMN_STATUS value of the row, and both sizes are read with getInt.
         */
        void onProgress(int status, long downloadId, String title, String mediaType, String localUri, int bytesSoFar, int totalSize);
    }

    /**
     * Called in insertion order by updateProgress; release clears the list after a terminal
     * status.
     */
    public List<DownloadListener> listeners = new ArrayList<>();

    /**
     *  下载监听
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    /**
     * Registered on CONTENT_URI with descendants included, so a change to any download row
     * triggers an update; updateProgress then filters by this task's id.
     */
    public class DownloadObserver extends ContentObserver {
        public DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            handleChange(DownloadTask.this);
        }

    }

    /**
     * Derives fileName from the URL and leaves downloadId at -1, so the first getDownloadId reads
     * the persisted id.
     */
    public DownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
        this.fileName = extractFileName(url);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = -1;
    }

    public static void handleChange(DownloadTask task) {
        task.updateProgress();
    }

    public static String extractFileName(String url) {
        // https://xxx/yyy/123.jpg
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public void addListener(DownloadListener l) {
        listeners.add(l);
    }

    /**
     * updateProgress calls this on success or failure, and after it no listener receives further
     * progress.
     */
    public void release() {
        // 释放
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
        listeners.clear();
    }

    /**
     * Uses the same directory and name that startDownload passes to
     * setDestinationInExternalFilesDir, so it points at where the finished file lands.
     */
    public File getDownloadFile() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(dir, fileName);
    }

    /**
     * Lazy: only when the field is negative does it read the string stored by setDownloadId under
     * "ID_" plus the URL. A missing key gives -1, and any parse failure also leaves -1.
     */
    public long getDownloadId() {
        if (downloadId < 0) {
            try {
                downloadId = Integer.parseInt(new PrefsHelper(context, "updateManager").getStringOrDefault("ID_" + url, "-1"));
            } catch (Exception e) {
                downloadId = -1;
            }
        }
        return downloadId;
    }

    // 获取状态
    public int getStatus() {
        // Returns STATUS_FAILED when the query finds no row, so an unknown or removed id reads as
        // failed rather than as absent.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(getDownloadId());
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            return cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        }
        return DownloadManager.STATUS_FAILED;
    }

    /**
     * Returns silently when no Request can be built from the URL. Progress observation is tied to
     * showNotify: with it false, nothing calls updateProgress automatically. An exception while
     * setting the destination or enqueuing is logged, and shown as a toast only when showNotify is
     * set.
     */
    public void startDownload(boolean showNotify) {
        DownloadManager.Request mRequest = null;
        try {
            mRequest = new DownloadManager.Request(Uri.parse(url));
        } catch (Exception e) {
        }
        if (mRequest == null) {
            return;
        }
        mRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // 设置Notification是否可见
        mRequest.setNotificationVisibility(showNotify ? DownloadManager.Request.VISIBILITY_VISIBLE : DownloadManager.Request.VISIBILITY_HIDDEN);
        mRequest.setTitle(fileName);
        // 设置是否允许漫游
        mRequest.setAllowedOverRoaming(false);
        // 设置可以在下载的界面显示下载相关信息
        mRequest.setVisibleInDownloadsUi(true);

        try {
            mRequest.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            // setDownloadId both caches and persists the id, so cancelDownload and getStatus also
            // work from a new instance for the same URL.
            setDownloadId(downloadManager.enqueue(mRequest));//保存ID

            // 处理进度
            if (showNotify) {
                observer = new DownloadObserver(null);
                context.getContentResolver().registerContentObserver(CONTENT_URI, true, observer);
            }
        } catch (Exception e) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            String msg = null;
            if (dir != null) {
                msg = "保存到：" + dir.getAbsolutePath() + " 出错，请检查路径！";
            } else {
                msg = "保存出错！";
            }
            if (showNotify) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
            Log.i("DownLoadManagerUtil", msg);
        }
    }

    /**
     * Does nothing when no id is cached or persisted; otherwise remove cancels the download and
     * deletes its row.
     */
    public void cancelDownload() {
        long id = getDownloadId();
        if (id == -1) {
            return;
        }
        downloadManager.remove(id);
    }


    /**
     * Listeners are notified before release, so they still see the final SUCCESSFUL or FAILED
     * status. A failed download is also removed from DownloadManager so its row does not linger.
     * When the query yields no row, nothing is reported.
     */
    public final void updateProgress() {
        // 从downloadManager中获取当前下载任务的信息
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(getDownloadId());
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int titleIdx = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE); // 标题
            int totalSizeIdx = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES); // 总大小
            int bytesSoFarIdx = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR); // 已下载大小
            int uriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);   // 文件地址
            int typeIdx = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE); // 媒体类型

            String title = cursor.getString(titleIdx);
            String uri = cursor.getString(uriIdx);
            String mediaType = cursor.getString(typeIdx);
            int totalSize = cursor.getInt(totalSizeIdx);
            int bytesSoFar = cursor.getInt(bytesSoFarIdx);

            for (DownloadListener l : listeners) {
                l.onProgress(status, downloadId, title, mediaType, uri, bytesSoFar, totalSize);
            }
            // 回收
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                release();
            } else if (status == DownloadManager.STATUS_FAILED) {
                downloadManager.remove(downloadId);
                release();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    public void removeListener(DownloadListener listener){
        listeners.remove(listener);
    }

    /**
     * Stores the id as its decimal string, which getDownloadId parses back.
     */
    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
        new PrefsHelper(context, "updateManager").putString("ID_" + url, "" + downloadId);
    }
}
