/*
 * Feeds the paged list helper with order pages. Each request picks one of two search endpoints by
 * mode and passes the order type, search key and shop filter along with the paging values.
 */
package app.order.list2;

import android.content.Context;

import app.api.ApiClient;
import app.util.Result;

import com.brivivio.mo2o.core_model.order.orderlist.ItemOrder;
import com.brivivio.mo2o.core_model.order.orderlist.OrderListData;

import bolts.Task;

import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class OrderListLoader extends PageDataHelper<OrderListData, ItemOrder> {

    /**
     * Only "1", in any letter case, selects the member-id search; "0" and every other value, null
     * included, use the various-type search.
     */
    public String mode = "0";

    public String orderType;
    public String searchKey;
    public String shopId;

    public OrderListLoader(Context context) {
        super(context);
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String countInPage, String page) {
        if ("1".equalsIgnoreCase(mode)) {
            // Both endpoints take page before countInPage, the reverse of this method's own
            // parameter order.
            return ApiClient.getInstance(context).getMwinSearchOrderListByMemberId(orderType,
                    searchKey, page, countInPage, shopId);
        } else {
            return ApiClient.getInstance(context).getAppVariousTypeSearchOrderList(orderType,
                    searchKey, page, countInPage, shopId);
        }
    }

    @Override
    public List<ItemOrder> extractItems(OrderListData pageData) {
        return pageData.getData();
    }

}
