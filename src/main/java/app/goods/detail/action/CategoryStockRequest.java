/*
 * Builds the goods detail request for the activity's "cateId" extra through
 * getMatchLinkGoodDetailList, with the member id and channel id. Apart from that API call it
 * matches the category request, and the base class parses the reply.
 */
package app.goods.detail.action;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import bolts.Task;
import app.util.Result;
import app.core.constant.AppConstants;

import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

public class CategoryStockRequest extends GoodsDetailRequest {

    public GoodsDetailActivity activity;

    public CategoryStockRequest(GoodsDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Task<Result<String>> createRequest() {
        String memberId = UserLoginManager.getInstance(activity).getUserInfosGeter().getMemberId();
        String channel = AppConstants.channelId;
        String cateId = activity.getExtraValue("cateId");

        return ApiClient.getInstance(activity)
                .getMatchLinkGoodDetailList(cateId, memberId, channel);
    }
}
