/*
 * Supplies one page of a member's return orders to the shared paging base class. It uses the same
 * two order-list calls as the regular order list, with the order type fixed, and getList unwraps
 * the parsed result into its items. The member id and origin flag are read when each page is
 * requested.
 */
package com.brivivio.mo2o.order.orderreturn.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.order.returngoods.ItemOderEntity;
import com.brivivio.mo2o.core_model.order.returngoods.ReturnOrderListResult;

import java.util.List;

public class ReturnOrderPageDataHelper extends PageDataHelper<ReturnOrderListResult,ItemOderEntity> {

    String memberId;
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public ReturnOrderPageDataHelper(Context context) {
        super(context);
    }
    /**
     * Stays "0" unless set; only "1" (ignoring case) selects the member-id endpoint.
     */
    String orderFromType = "0";

    public void setOrderFromType(String orderFromType) {
        this.orderFromType = orderFromType;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String pageNum) {
        // The order type is hard-wired to "4" for both endpoints, so there is no type setter here;
        // pageNum again goes before page.
        return "1".equalsIgnoreCase(orderFromType)?
                Mo2oRequestUtil.getInstance(context).getMWINOrderListByMemberId(memberId,"4",pageNum,page):
                Mo2oRequestUtil.getInstance(context).getAPPVariousTypeOrderList(memberId,"4",pageNum,page);
    }

    @Override
    protected List<ItemOderEntity> getList(final ReturnOrderListResult data) {
        return  data.getData();
    }
}
