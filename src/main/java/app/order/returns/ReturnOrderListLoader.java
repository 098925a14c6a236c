/*
 * Feeds the paged list helper with return-order pages through the same two order-search endpoints
 * as the regular order list. Each request sends the order type and the shop filter, with "4" in
 * the search-key slot.
 */
package app.order.returns;

import android.content.Context;

import app.api.ApiClient;
import app.util.Result;

import com.brivivio.mo2o.core_model.order.returngoods.ItemOderEntity;
import com.brivivio.mo2o.core_model.order.returngoods.ReturnOrderListResult;

import bolts.Task;

import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class ReturnOrderListLoader extends PageDataHelper<ReturnOrderListResult, ItemOderEntity> {

    /**
     * Only "1", in any letter case, picks the member-id search; any other value, null included,
     * picks the various-type search.
     */
    public String mode = "0";

    public String orderType;
    public String shopId;

    public ReturnOrderListLoader(Context context) {
        super(context);
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String countInPage, String page) {
        if ("1".equalsIgnoreCase(mode)) {
            // The fixed "4" fills the slot where the regular order loader passes a free-text
            // search key.
            return ApiClient.getInstance(context).getMwinSearchOrderListByMemberId(orderType,
                    "4", page, countInPage, shopId);
        } else {
            return ApiClient.getInstance(context).getAppVariousTypeSearchOrderList(orderType,
                    "4", page, countInPage, shopId);
        }
    }

    @Override
    public List<ItemOderEntity> extractItems(ReturnOrderListResult pageData) {
        return pageData.getData();
    }

}
