/*
 * Stores share-image upload jobs in the "OYShareImg" table of the "MO2O" database through UtilDB,
 * and hands each job to TaskService as an OYShareUpLoadImgTask. getInstance keeps one instance
 * bound to the application context, and the constructor registers the table's mapping to
 * ItemShareImg. Every method opens the database, does its work and closes it inside a block
 * synchronized on the shared lock object, so one thread cannot close the database while another is
 * using it. runToBgTaskPool re-queues the stored rows whose state is '1'.
 */
package com.brivivio.mo2o.core_base.utils;

import android.content.Context;

import appframe.utils.UtilDB;

import com.brivivio.mo2o.core_base.service.TaskService;
import com.brivivio.mo2o.core_model.dalvivel.ItemShareImg;
import com.brivivio.mo2o.dalvivel.other.helper.OYShareUpLoadImgTask;

import java.util.List;

public class OYShareUtils {

    /**
     * Guards every open/use/close sequence on utilDB. All public work goes through this one lock.
     */
    private Object lock = new Object();

    private static final String P_KEY = "id";
    private static final String DATABASE = "MO2O";
    private static final String TABLENAME = "OYShareImg";

    private UtilDB utilDB;
    public static OYShareUtils mInstance;
    public Context context;
    private OYShareUtils(Context context) {
        this.context = context;
        synchronized (lock) {
            utilDB = new UtilDB(context);
            utilDB.open(DATABASE);
            utilDB.setTables(TABLENAME, ItemShareImg.class);
            utilDB.close();
        }
    }

    public static OYShareUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (OYShareUtils.class) {
                if (mInstance == null)
                    mInstance = new OYShareUtils(context.getApplicationContext());
            }
        }
        return mInstance;
    }

    public void taskInsertDBAndRun(List<ItemShareImg> datas) {
        synchronized (lock) {
            utilDB.open(DATABASE);

            // Each item is inserted and then enqueued while the database is still open. Closing
            // waits until the whole list is done.
            for (ItemShareImg itemShareImg : datas) {
                utilDB.insertRow(TABLENAME, itemShareImg);
                OYShareUpLoadImgTask oyShareUpLoadImgTask = new OYShareUpLoadImgTask(itemShareImg);
                TaskService.enqueueTask(context, oyShareUpLoadImgTask);
            }
            utilDB.close();

        }
    }

    public void taskInsertDBAndRun(ItemShareImg itemShareImg) {
            synchronized (lock) {
                utilDB.open(DATABASE);
                utilDB.insertRow(TABLENAME, itemShareImg);
    
                OYShareUpLoadImgTask oyShareUpLoadImgTask = new OYShareUpLoadImgTask(itemShareImg);
                TaskService.enqueueTask(context, oyShareUpLoadImgTask);
                 utilDB.close();
             }
    }

    public void updateDBTask(ItemShareImg itemShareImg) {
        synchronized (lock) {
            utilDB.open(DATABASE);
            // The matching row is the one whose shareId and sort both equal the item's values,
            // quoted into the where clause.
            utilDB.updateRow(TABLENAME, itemShareImg, "shareId = '" + itemShareImg.getShareId()+
                    "' and sort= '" + itemShareImg.getSort() + "'", null);
            utilDB.close();
        }
    }

    public List<ItemShareImg> getUpdataTask(String shareId) {
        List<ItemShareImg> datas;
        synchronized (lock) {
            utilDB.open(DATABASE);
            // Returns every stored row for the given shareId.
            datas = utilDB.getRows(TABLENAME, "shareId = '" + shareId + "'", ItemShareImg.class);
            utilDB.close();
        }
        return datas;
    }
    public void runToBgTaskPool(){
        synchronized (lock) {
            utilDB.open(DATABASE);
            // Rows with state '1' are read first. The database is closed before enqueuing, but the
            // lock is still held while the tasks are queued.
            List<ItemShareImg> datas = utilDB.getRows(TABLENAME, "state = '1'", ItemShareImg.class);
            utilDB.close();
            for (ItemShareImg itemShareImg : datas) {
                OYShareUpLoadImgTask oyShareUpLoadImgTask = new OYShareUpLoadImgTask(itemShareImg);
                TaskService.enqueueTask(context, oyShareUpLoadImgTask);
            }
        }
    }
}
