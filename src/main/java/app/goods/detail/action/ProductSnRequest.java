/*
 * Loads goods detail for the activity's "productSn" extra through getGoodsProductNo, with the
 * member id and channel id. The base class's load and onSuccess run the task and parse the reply.
 */
package app.goods.detail.action;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import bolts.Task;
import app.util.Result;
import app.core.constant.AppConstants;

import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

public class ProductSnRequest extends GoodsDetailRequest {

    public GoodsDetailActivity activity;

    public ProductSnRequest(GoodsDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Task<Result<String>> createRequest() {
        String memberId = UserLoginManager.getInstance(activity).getUserInfosGeter().getMemberId();
        String channel = AppConstants.channelId;
        String productSn = activity.getExtraValue("productSn");

        return ApiClient.getInstance(activity)
                .getGoodsProductNo(productSn, memberId, channel);
    }
}
