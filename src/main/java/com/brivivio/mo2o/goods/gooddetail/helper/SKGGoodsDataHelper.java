/*
 * Loads the goods list for the category in the activity's "cateId" extra and passes it to the
 * activity. The request uses the SK function type, ascending order, page "1" and count "1000"
 * along with the member and cookie ids. An anonymous continuation parses the reply on the UI
 * thread. createExecute returns null rather than the task, so results reach the activity only
 * through that continuation's onGoodsLoaded call.
 */
package com.brivivio.mo2o.goods.gooddetail.helper;

import android.text.TextUtils;

import appframe.module.http.utils.HttpResult;
import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.good.goodlist.GoodDetailListResult;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

public class SKGGoodsDataHelper extends GoodsDataHelper{

    private GoodsDetailActivity activity;

    public SKGGoodsDataHelper(GoodsDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Task<HttpResult<String>> createExecute() {
        String memberId = LoginManager.getInstance(activity)
                .getUserInfosGeter()
                .getMemberId();

        String cateId = activity.getExtraValue("cateId");

        Mo2oRequestUtil.getInstance(activity)
                .getALLGoodsDetailList(
                memberId,
                FuncType.SK,
                cateId,
                "",
                " ",
                "asc",
                Mo2oConfig.COOKIE_ID,
                "1",
                "1000")
                .continueWith(new HttpStrContinuation<Object>() {

                    @Override
                    public Object httpThen(String data) throws Exception {
                        // An empty reply or an unsuccessful result never calls onGoodsLoaded, so
                        // the activity receives no list at all, not even an empty one.
                        if(!TextUtils.isEmpty(data)){
                            GoodDetailListResult goodDetailListResult = GsonUtil.getObject(data, GoodDetailListResult.class);
                            if(goodDetailListResult.isSucceed()){
                                activity.onGoodsLoaded(goodDetailListResult.getData().getDataDetailList());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

        return null;
    }
}
