/*
 * Stores share image records in the "OYShareImg" table of the "MO2O" database and queues their
 * upload. getInstance lazily creates one shared store. Every operation takes the instance lock,
 * opens the database, does its work and closes it again, so no connection stays open between
 * calls.
 */
package app.util3;

import android.content.Context;

import com.brivivio.mo2o.core_base.service.TaskService;
import com.brivivio.mo2o.core_model.dalvivel.ItemShareImg;

import appframe.utils.UtilDB;
import app.onedollar.publish.ShareImageUploader;

import java.util.List;

public class ShareImgStore {

    public static ShareImgStore instance;

    public Object lock = new Object();
    public Context appContext;
    public UtilDB database;


    /**
     * Opens the database once to register the table for ItemShareImg, then closes it.
     */
    public ShareImgStore(Context appContext) {
        this.appContext = appContext;
        synchronized (lock) {
            database = new UtilDB(appContext);
            database.open("MO2O");
            database.setTables("OYShareImg", ItemShareImg.class);
            database.close();
        }
    }

    public static ShareImgStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareImgStore.class) {
                if (instance == null)
                    instance = new ShareImgStore(context.getApplicationContext());
            }
        }
        return instance;
    }

    // 转义SQL字符串中的单引号
    private static String escape(Object value) {
        // Doubling each single quote keeps a value inside its quoted SQL literal, e.g. it's
        // becomes it''s; a null value becomes the text "null".
        return String.valueOf(value).replace("'", "''");
    }

    public void updateShareImg(ItemShareImg item) {
        synchronized (lock) {
            database.open("MO2O");
            // A row is matched on both shareId and sort, so only rows where both values are equal
            // are updated.
            String whereStr = "shareId = '" + escape(item.getShareId()) + "'" + " and " + "sort" + "= '" + escape(item.getSort()) + "'";
            database.updateRow("OYShareImg", item, whereStr, null);
            database.close();
        }
    }

    public List<ItemShareImg> queryByShareId(String shareId) {
        synchronized (lock) {
            List<ItemShareImg> result = null;
            database.open("MO2O");
            String query = "shareId = '" + escape(shareId) + "'";
            result = database.getRows("OYShareImg", query, ItemShareImg.class);

            database.close();
            return result;
        }
    }

    public void resumeUploads() {
        synchronized (lock) {
            database.open("MO2O");
            // Rows whose state is '1' are read, and after the database is closed each is queued
            // again as a new upload task.
            List<ItemShareImg> shareImgs = database.getRows("OYShareImg", "state = '1'", ItemShareImg.class);
            database.close();

            for (ItemShareImg img : shareImgs) {
                ShareImageUploader task = new ShareImageUploader(img);
                TaskService.enqueueTask(appContext, task);
            }
        }
    }

    public void saveAndUpload(ItemShareImg shareImg) {
        synchronized (lock) {
            database.open("MO2O");
            database.insertRow("OYShareImg", shareImg);

            // The upload is queued right after the insert, while the database is still open.
            ShareImageUploader task = new ShareImageUploader(shareImg);
            TaskService.enqueueTask(appContext, task);
            database.close();
        }
    }
}
