/*
 * Fetches an all-goods list for the activity's "cateId" extra with its own continuation, then
 * returns null. As a result, the base load() hides the loading indicator at once and the base
 * onSuccess never runs. On the UI thread the continuation passes the parsed detail list to the
 * activity only if the reply is non-empty and succeeded.
 */
package app.goods.detail.action;

import android.text.TextUtils;

import com.brivivio.mo2o.core_model.good.goodlist.GoodDetailListResult;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.task.StringContinuation;
import bolts.Task;
import app.util.Result;
import app.core.ui.common.json.JsonUtils;
import app.core.constant.AppConstants;

public class GoodsListRequest extends GoodsDetailRequest {

    public GoodsDetailActivity activity;

    public GoodsListRequest(GoodsDetailActivity activity){
        super(activity);
        this.activity = activity;
    }

    @Override
    public Task<Result<String>> createRequest() {

        String memberId = UserLoginManager.getInstance(activity).getUserInfosGeter().getMemberId();

        String cateId = activity.getExtraValue("cateId");

        // The sort order and the "1" and "1000" strings are fixed literals, so every call sends
        // the same values apart from the member id and category.
        ApiClient.getInstance(activity).getAllGoodsDetailList(memberId, FuncType.SK, cateId, "", " ", "asc", AppConstants.channelId, "1", "1000")
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String result) {
                        if(!TextUtils.isEmpty(result)){
                             GoodDetailListResult resultBean  = JsonUtils.fromJson(result, GoodDetailListResult.class);

                            // An empty or failed reply is dropped without any dialog, and the
                            // loading indicator has already been hidden.
                            if(resultBean.isSucceed()){
                                GoodsListRequest.this.activity.onGoodsLoaded(resultBean.getData().getDataDetailList());
                            }
                        }
                        return  null;
                    }
                }, Task.UI_THREAD_EXECUTOR);


        return null;
    }
}
