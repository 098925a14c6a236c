/*
 * Requests a flash-sale activity for the current member and routes the user by the JSON reply.
 * requestSecsKill shows loading, calls getSecSkill, and on the UI thread hands a non-empty reply
 * to dispatchResult through handleResponse. dispatchResult toasts a failure or the end reminder,
 * or it opens a goods list, goods detail or discount-sale screen. After opening a screen it
 * finishes currentContext if that is an Activity. The shared static context is cleared at the end
 * of each dispatch.
 */
package app.seckill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.core_model.utils.secskill.SecsKillEntity;
import com.brivivio.mo2o.core_model.utils.secskill.SecsKillResult;
import com.brivivio.mo2o.goods.discountsale.DiscountSaleActivity;
import com.brivivio.mo2o.goods.discountsale.GoodsListLimitActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import bolts.Task;

import app.util2.DialogHelper;
import app.config.ConfigManager;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.core.ui.common.json.JsonUtils;
import app.task.StringContinuation;

public class SecsKillHelper {
    public static Context currentContext;

    public static void handleResponse(Context context,DialogHelper dialogHelper,String response) {
        dispatchResult(context,dialogHelper,response);
    }

    public static void dispatchResult(Context context, DialogHelper dialogHelper, String response) {
        SecsKillResult result = JsonUtils.fromJson(response, SecsKillResult.class);
        if(!result.isSucceed()){
            dialogHelper.showToastAt(result.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
        }else{
            // Null or empty data does nothing visible; only the first entity drives the routing.
            if(result.getData()!=null&&!result.getData().isEmpty()) {
                SecsKillEntity secsKillEntity = result.getData().get(0);
                String stauts = secsKillEntity.get_stauts();
                if ("2".equals(stauts)) {
                    dialogHelper.showToastAt(secsKillEntity.get_end_reminder(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }else if("0".equalsIgnoreCase(ConfigManager.getConfig("sk_enable_preview_page"))||"1".equals(stauts)){
                    Intent intent = new Intent();
                    // Activity type "1" opens the limited goods list with the whole raw reply;
                    // other types open the detail screen for the issue id.
                    if("1".equalsIgnoreCase(secsKillEntity.get_activity_type())){
                        GoodsListLimitActivity.start(context,response, FuncType.SK,secsKillEntity.get_issue_id());
                    }else{
                        GoodsDetailActivity.startFromType7(context,secsKillEntity.get_issue_id(),"-1","-1");
                    }
                    finishActivity();
                }else{
                    DiscountSaleActivity.start(context,response,secsKillEntity.get_issue_id());
                    finishActivity();
                }
            }
        }
        clearContext();
    }

    public static void finishActivity(){
        if(currentContext!=null&&currentContext instanceof Activity){
            ((Activity) currentContext).finish();
        }
    }

    public static void requestSecsKill(final Context context,String activeId){
        final DialogHelper dialogHelper = DialogHelper.from(context);
        dialogHelper.showLoading(false);
        ApiClient.getInstance(context).getSecSkill(activeId, UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId()).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String value) {
                dialogHelper.hideLoading();
                // An empty reply skips dispatch, so no message is shown and clearContext is not
                // reached on this path.
                if(!TextUtils.isEmpty(value)) {
                    SecsKillHelper.handleResponse(context,dialogHelper,value);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static void clearContext(){
        currentContext = null;
    }


}
