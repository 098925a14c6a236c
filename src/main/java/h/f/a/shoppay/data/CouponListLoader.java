/*
 * Paged coupon source for PageDataHelper. requestPage fetches one page of offline coupons filtered
 * by state and shop id, and extractItems takes the item list out of the parsed CouponResult.
 * setArgs must run before the first page request, because both filters are read at request time.
 */
package h.f.a.shoppay.data;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.coupon.CouponResult;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;

import bolts.Task;

import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import app.util.Result;

import java.util.List;

/**
 * 优惠券列表加载
 */
public class CouponListLoader extends PageDataHelper<CouponResult, ItemCouponEntity> {

    public String shopId;
    public String state;


    public CouponListLoader(Context context) {
        super(context);
    }

    public void setArgs(String state, String shopId) {
        this.state = state;
        this.shopId = shopId;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String start, String limit) {
        return ApiClient.getInstance(context).getOfflineCouponUsList(state, shopId, start, limit);
    }


    @Override
    public List<ItemCouponEntity> extractItems(CouponResult result) {
        return result.getData();
    }

}
