/*
 * Downloads a file from a URL through the system DownloadManager into the app's external Downloads
 * folder, naming it after the last path segment of the URL. It keeps the last known status per URL
 * in the "updateManager" preferences file. Construct it with the URL, optionally set a listener,
 * then call start. Only with showNotification true does start register a ContentObserver, whose
 * changes run queryDownloadStatus to report progress and, on success or failure, store the status
 * and call close. remove cancels the enqueued task, while getFile and getState read back the
 * destination and the stored status.
 */
package appframe.tool;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

/**
 * 安装下载工具方法
 */
public class DownLoadManagerHelper {


    /**
     * Preferences file shared by setState and getState, where each URL is a key and its status is
     * the value.
     */
    private static final String UPDATE_MANAGER_FILE_NAME = "updateManager";
    //记下最后下载id
    long lastDownloadId = -1;
    Context context;
    String fileName, apkUrl;
    DownLoadManagerHelper.DownloadChangeObserver downloadChangeObserver;
    /**
     * Registered with notifyForDescendants true, so a change to any download row fires the
     * observer, and queryDownloadStatus narrows the result to lastDownloadId.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    DownloadManager manager;
    OnDownLoadListener onDownLoadListener;

    public DownLoadManagerHelper(Context context, String apkUrl) {
        this.context = context;
        this.apkUrl = apkUrl;
        // For example, "files/app.apk" gives the file name "app.apk", which becomes the download
        // title and the destination file name.
        this.fileName = getFileName(apkUrl);
        manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void start(boolean showNotification) {

        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(apkUrl));
        // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        // 设置通知的显示类型：显示或隐藏
        down.setNotificationVisibility(showNotification ? DownloadManager.Request.VISIBILITY_VISIBLE : DownloadManager.Request.VISIBILITY_HIDDEN);
        // 设置通知的标题
        down.setTitle(fileName);
        // 设置是否允许漫游
        down.setAllowedOverRoaming(false);
        down.setVisibleInDownloadsUi(true);
        try {
            // RUNNING is stored before the destination is set and the task is enqueued. If either
            // of those throws, the stored state stays RUNNING.
            setState(DownloadManager.STATUS_RUNNING);
            down.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            lastDownloadId =
                    manager.enqueue(down);
            if (showNotification) {
                // A null Handler means onChange runs on a binder thread, so listener callbacks may
                // arrive off the main thread.
                downloadChangeObserver = new DownLoadManagerHelper.DownloadChangeObserver(null);
                context.getContentResolver().registerContentObserver(CONTENT_URI, true, downloadChangeObserver);
            }

        } catch (Exception e) {
            // The toast is shown only when notifications were requested, while the log line is
            // always written.
            String message;
            File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (downloadsDir != null) {
                message = "保存到：" + downloadsDir.getAbsolutePath() + " 出错，请检查路径！";
            } else {
                message = "保存出错！";
            }
            if (showNotification)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            Log.i("DownLoadManagerUtil", message);
        }
    }

    /**
     * Clears the listener first so that no later change reaches it, then unregisters the observer
     * if start created one.
     */
    public void close() {
        onDownLoadListener = null;
        if (downloadChangeObserver != null)
            context.getContentResolver().unregisterContentObserver(downloadChangeObserver);
    }

    /**
     * 删除任务，同时删除文件
     */
    public void remove(){
        // -1 means nothing has been enqueued yet, so calling this before start does nothing.
        if (lastDownloadId !=-1)
            manager.remove(lastDownloadId);
    }

    public static String getFileName(String apkUrl) {
        // Takes the text after the last '/'. With no slash, lastIndexOf gives -1 and substring(0)
        // returns the whole string.
        return apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
    }

    public File getFile() {
        // Uses the same directory as start, so the path matches the download target even if the
        // file does not exist yet.
        File fdir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(fdir, fileName);
    }


    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryDownloadStatus();
        }

    }

    /**
     * Reads the single row for lastDownloadId, sends its status, title, type, local URI and byte
     * counts to the listener, then handles the final states.
     */
    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(lastDownloadId);
        Cursor cursor = manager.query(query);
        if (cursor != null && cursor.moveToFirst()) {

            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int titleIdx = cursor.getColumnIndex(DownloadManager.COLUMN_TITLE);
            int fileSizeIdx = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int bytesDLIdx = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            int localUriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
            int mediaTypeUriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE);
            final String title = cursor.getString(titleIdx);
            final String ptah = cursor.getString(localUriIdx);
            final String type = cursor.getString(mediaTypeUriIdx);
            final int fileSize = cursor.getInt(fileSizeIdx);
            final int bytesDL = cursor.getInt(bytesDLIdx);
            // The listener is called before the final-state handling, so it also receives the
            // successful or failed update.
            if (onDownLoadListener != null) {
                onDownLoadListener.onDownLoad(status, lastDownloadId, title, type, ptah, bytesDL, fileSize);
            }
            // Only success and failure are final. Pending, running and paused states are only
            // reported, and the observer stays registered.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                setState(DownloadManager.STATUS_SUCCESSFUL);
                close();
            } else if (status == DownloadManager.STATUS_FAILED) {
                setState(DownloadManager.STATUS_FAILED);
                manager.remove(lastDownloadId);
                close();
            }
        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null)
            cursor.close();
    }

    public void setState(int state) {
        // The state is saved as decimal text under the URL key, so the value for each URL
        // overwrites the previous one.
        SharedPreferensTool tool = new SharedPreferensTool(context, UPDATE_MANAGER_FILE_NAME);
        tool.put(apkUrl, "" + state);
    }

    //获取最后下载状态
    public int getState() {
        SharedPreferensTool tool = new SharedPreferensTool(context, UPDATE_MANAGER_FILE_NAME);
        // If nothing is stored for this URL yet, this returns RUNNING.
        return Integer.parseInt(tool.get(apkUrl, "" + DownloadManager.STATUS_RUNNING));
    }


    public void setOnDownLoadListener(OnDownLoadListener onDownLoadListener) {
        this.onDownLoadListener = onDownLoadListener;
    }

    public interface OnDownLoadListener {
        void onDownLoad(int status, long downloadId, String title, String type, String path, int bytesDL, int fileSize);
    }


}
