/*
 * Fetches the goods detail list for the activity's "cateId" extra, sending the logged-in member id
 * and the channel id. The base class runs the returned task and turns the reply into
 * activity.onGoodsLoaded or an error dialog.
 */
package app.goods.detail.action;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import bolts.Task;
import app.util.Result;
import app.core.constant.AppConstants;

import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

public class CategoryGoodsRequest extends GoodsDetailRequest {

    public GoodsDetailActivity activity;

    public CategoryGoodsRequest(GoodsDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Task<Result<String>> createRequest() {
        String memberId = UserLoginManager.getInstance(activity).getUserInfosGeter().getMemberId();
        String channel = AppConstants.channelId;
        String cateId = activity.getExtraValue("cateId");

        return ApiClient.getInstance(activity)
                .getLookBookDetailList(cateId, memberId, channel);
    }
}
