/*
 * Supplies one page of a member's orders to the shared paging base class. request picks one of two
 * order-list calls from the origin flag, and getList unwraps the parsed result into its item list.
 * request reads the member id, order type and origin flag as they stand when a page is fetched, so
 * the setters have to run before paging starts.
 */
package com.brivivio.mo2o.order.orderlist.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.order.orderlist.ItemOrder;
import com.brivivio.mo2o.core_model.order.orderlist.OrderListData;

import java.util.List;

public class OrderPageDataHelper extends PageDataHelper<OrderListData,ItemOrder> {


    String orderType;
    /**
     * Defaults to "0", which selects the app order list; only "1" (compared ignoring case)
     * switches to the member-id order list.
     */
    String orderFromType = "0";

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    String memberId;
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public OrderPageDataHelper(Context context) {
        super(context);
    }

    public void setOrderFromType(String orderFromType) {
        this.orderFromType = orderFromType;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String pageNum) {
        // Both request helpers take pageNum before page, the reverse of this method's parameter
        // order.
        return  "1".equalsIgnoreCase(orderFromType)?
                Mo2oRequestUtil.getInstance(context).getMWINOrderListByMemberId(memberId,orderType,pageNum,page):
                Mo2oRequestUtil.getInstance(context).getAPPVariousTypeOrderList(memberId,orderType,pageNum,page);
    }

    @Override
    protected List<ItemOrder> getList(final OrderListData data) {
        return  data.getData();
    }
}
