/*
 * Activity without a layout that reads the serialized "data" map and passes its cateId and title
 * to the app cache's launch call.
 */
package com.brivivio.mo2o.main;

import android.app.Activity;
import android.os.Bundle;

import com.brivivio.mo2o.core_model.type.FuncType;

import app.core.MainApplication;

import java.util.HashMap;

/**
 * FuncType.GO 的入口（ActivityJumpManager.gotoMenuorder）：交给 FuncRouter 的 GO 路由打开，然后关闭自己
 */
public class MenuorderActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> data = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        // A missing extra becomes an empty map, so cateId and title are passed as null instead of
        // failing.
        if (data == null) {
            data = new HashMap<>();
        }
        MainApplication.getAppCache().launchWithParams(this, FuncType.GO, data.get("cateId"), "",
                data.get("title"), data);
        finish();
    }
}
