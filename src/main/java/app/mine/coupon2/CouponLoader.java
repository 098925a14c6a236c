/*
 * Supplies the paged list helper with coupon pages: requestPage asks the API for the bonus list
 * using the current status and coupon-type filter, and extractItems takes the items out of each
 * parsed CouponResult.
 */
package app.mine.coupon2;

import android.content.Context;

import app.api.ApiClient;
import app.util.Result;

import com.brivivio.mo2o.core_model.mine.coupon.CouponResult;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;

import bolts.Task;

import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class CouponLoader extends PageDataHelper<CouponResult, ItemCouponEntity> {

    public String status;
    public String couponType;

    public CouponLoader(Context context) {
        super(context);
    }

    /**
     * Both values start null and take effect from the next page request.
     */
    public void setFilter(String status, String couponType) {
        this.status = status;
        this.couponType = couponType;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String countInPage, String page) {
        return ApiClient.getInstance(context).getBonusList(status, couponType, countInPage, page);
    }

    @Override
    public List<ItemCouponEntity> extractItems(CouponResult o) {
        return o.getData();
    }
}
