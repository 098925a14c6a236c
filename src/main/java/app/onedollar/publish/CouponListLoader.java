/*
 * Loads coupon items page by page for one member and coupon type. requestPage hands the stored
 * member id and type, with the cursor and page size it receives, to the API client, and
 * extractItems reads the item list out of each parsed CouponResult.
 */
package app.onedollar.publish;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.coupon.CouponResult;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;

import app.api.ApiClient;
import app.util.Result;
import bolts.Task;
import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class CouponListLoader extends PageDataHelper<CouponResult, ItemCouponEntity> {

    public String memberId;
    public String couponType;

    public CouponListLoader(Context context) {
        super(context);
    }

    /**
     * Call this before any page is requested, since requestPage sends both fields as they stand,
     * null included.
     */
    public void setMemberAndType(String memberId,String couponType)
    {
        this.memberId = memberId;
        this.couponType = couponType;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String lastId, String pageSize) {
        return ApiClient.getInstance(context).getOnedollarCouponUsList(memberId,couponType, lastId, pageSize);
    }

    @Override
    public List<ItemCouponEntity> extractItems(CouponResult result) {
        return result.getData();
    }
}
