/*
 * Fetches the flash-sale entry data for a category and the signed-in member, then sends the user
 * to one screen chosen from the first returned entry. onCreate reads cateId and calls
 * loadSecsData. Its UI-thread continuation passes the raw JSON through dispatchResult to
 * handleResult. Whenever it routes onward, it also finishes the Activity held in the static
 * currentContext, which onDestroy clears.
 */
package com.brivivio.mo2o.goods.discountsale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.core_model.utils.secskill.SecsKillEntity;
import com.brivivio.mo2o.core_model.utils.secskill.SecsKillResult;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import bolts.Task;

import app.api.ApiClient;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.core.ui.common.json.JsonUtils;
import app.account.login.UserLoginManager;
import app.config.ConfigManager;

public class SecsEntryActivity extends TitleBarActivity {

    /**
     * Static, so it is shared by every instance rather than owned by one; finishCurrent acts on it
     * only when it is an Activity, and onDestroy resets it to null.
     */
    public static Context currentContext;
    public String cateId;

    public final void handleResult(String result){

        SecsKillResult secsKillResult = JsonUtils.fromJson(result, SecsKillResult.class);
        // Outcomes are checked in order. A failed response shows the server message and stays
        // open. Missing or empty data finishes silently. Otherwise the first entry decides the
        // route.
        if(!secsKillResult.isSucceed()){
            showLongToastAtPosition(secsKillResult.getMsg(), 0, Gravity.CENTER, 0, 0);
        }else if(secsKillResult.getData() == null || secsKillResult.getData().isEmpty()){
            finishWithoutAnimation();
        }else{
            // Only the first entry picks the route, but the full result string is still handed to
            // the next screen so it can read the rest.
            SecsKillEntity killEntity = secsKillResult.getData().get(0);
            String status = killEntity.get_stauts();
            // Status "2" only shows the entry's end reminder and keeps this screen open. A config
            // value of "0" for the preview flag, or status "1", skips the sale zone and opens the
            // list or detail directly. Any other status opens the discount-sale zone.
            if ("2".equals(status)) {
                showLongToastAtPosition(killEntity.get_end_reminder(), 0, Gravity.CENTER, 0, 0);
            } else if ("0".equalsIgnoreCase(ConfigManager.getValue("sk_enable_preview_page"))
                    || "1".equals(status)) {
                Intent intent = new Intent();
                // Activity type "1" opens the limited goods list with the whole JSON and the SK
                // function type. Any other type opens the detail page for the issue id, passing
                // "-1" for the last two arguments.
                if ("1".equalsIgnoreCase(killEntity.get_activity_type())) {
                    GoodsListLimitActivity.start(this, result, FuncType.SK, killEntity.get_issue_id());
                } else {
                    GoodsDetailActivity.startFromType7(this, killEntity.get_issue_id(), "-1", "-1");
                }
                finishCurrent();
                finishWithoutAnimation();
            }else{
//                    正常显示秒杀专区
                DiscountSaleActivity.start(SecsEntryActivity.this, result, killEntity.get_issue_id());
                finishCurrent();
                finishWithoutAnimation();
            }
        }

    }


    public void finishCurrent() {
        if (currentContext != null && (currentContext instanceof Activity)) {
            ((Activity) currentContext).finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to "0" when the launching intent carries no cateId.
        cateId = getExtraString("cateId", "0");
        loadSecsData();
    }

    @Override
    public void openDefaultPage() {

    }

    public void loadSecsData() {
        setProgressVisible(false);
        ApiClient.getInstance(this).getSecSkill(
                cateId,
                UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId()
        ).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String result) {
                dismissUiState();
                // An empty body finishes without any message. Because the continuation runs on
                // Task.UI_THREAD_EXECUTOR, the view calls here and in handleResult are made on the
                // main thread.
                if (!TextUtils.isEmpty(result)) {
                    dispatchResult(SecsEntryActivity.this, result);
                } else {
                    finishWithoutAnimation();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static void dispatchResult(SecsEntryActivity activity, String result) {
        activity.handleResult(result);

    }

    @Override
    public void onDestroy() {
        currentContext = null;
        super.onDestroy();
    }
}
