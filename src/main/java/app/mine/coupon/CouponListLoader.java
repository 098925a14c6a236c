/*
 * Pages through the member's coupons on top of PageDataHelper, filtered by the type and status
 * given to setFilter, which must run before the first request. requestPage passes page and size to
 * the coupon-list API, and extractItems returns the result's data list.
 */
package app.mine.coupon;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.coupon.CouponResult;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;

import h.f.a.d0.list.PageDataHelper;
import app.api.ApiClient;
import app.util.Result;

import bolts.Task;

import java.util.List;

public class CouponListLoader extends PageDataHelper<CouponResult, ItemCouponEntity> {
	public String couponType;
	public String couponStatus;

	public CouponListLoader(Context context) {
		super(context);
	}

	public void setFilter(String couponType, String couponStatus) {
		this.couponType = couponType;
		this.couponStatus = couponStatus;
	}

	@Override
	public Task<Result<String>> requestPage(Context context, String page, String size) {
		return ApiClient.getInstance(context).getMemberInfoBonusList(
				couponType, couponStatus, page, size);
	}

	@Override
	public List<ItemCouponEntity> extractItems(CouponResult result) {
		return result.getData();
	}

}
