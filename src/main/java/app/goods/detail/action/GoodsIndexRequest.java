/*
 * Loads the goods detail list by goods id. The id is read through getExtraString with the "cateId"
 * key and the "goodsIndexId" extra's value as second argument, and is sent with the member id and
 * channel id; the base class parses the reply.
 */
package app.goods.detail.action;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import bolts.Task;
import app.util.Result;
import app.core.constant.AppConstants;

import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

public class GoodsIndexRequest extends GoodsDetailRequest {

    public GoodsDetailActivity activity;

    public GoodsIndexRequest(GoodsDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Task<Result<String>> createRequest() {

        String memberId = UserLoginManager.getInstance(activity).getUserInfosGeter().getMemberId();
        String channel = AppConstants.channelId;
        String goodsId = activity.getExtraString("cateId", activity.getExtraValue("goodsIndexId"));

        return ApiClient.getInstance(activity)
                .getGoodsDetailListByGoodsId(goodsId, memberId, channel);
    }
}
