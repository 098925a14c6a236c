/*
 * Maps jump types to their handlers: "1" to ScanJFGoodsTask, "0", "2" and "3" to one shared
 * ScanGoodsTask, and "5" and "7" to one ScanCouponTask. Each instance builds its own map.
 */
package com.brivivio.mo2o.othermodel.scan.helper;

import java.util.HashMap;

public class ScanResultHelper {

    HashMap<String, ScanResultTask> taskHashMap = new HashMap<>();

    {
        //　jf 货
        taskHashMap.put("1", new ScanJFGoodsTask());
        //　货
        ScanGoodsTask scanGoodsTask = new ScanGoodsTask();
        taskHashMap.put("0", scanGoodsTask);
        taskHashMap.put("2", scanGoodsTask);
        taskHashMap.put("3", scanGoodsTask);
        //优惠券
        ScanCouponTask scanCouponTask = new ScanCouponTask();
        taskHashMap.put("5", scanCouponTask);
        taskHashMap.put("7", scanCouponTask);
    }

    /**
     * Returns null for an unknown type, which ScanPresenter reports as an invalid code.
     */
    public ScanResultTask getTask(String type) {
        return taskHashMap.get(type);
    }
}
