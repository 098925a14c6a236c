/*
 * Feeds PageDataHelper with pages of account balance entries for one member. request passes the
 * page index and count strings with memberId to getUserAccountList, and getList pulls the item
 * list out of the parsed BalanceListResult.
 */
package com.brivivio.mo2o.mine.asses.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.balance.BalanceInfoItem;
import com.brivivio.mo2o.core_model.mine.balance.BalanceListResult;

import java.util.List;

public class BalancePageDataHelper extends PageDataHelper<BalanceListResult, BalanceInfoItem> {
    /**
     * Read each time a page is requested, so setMemberId must be called before loading; otherwise
     * null is sent.
     */
    String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public BalancePageDataHelper(Context context) {
        super(context);
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String pageIndex, String pageCount) {
        return Mo2oRequestUtil.getInstance(context)
                .getUserAccountList(memberId, pageIndex, pageCount);
    }

    @Override
    protected List<BalanceInfoItem> getList(BalanceListResult data) {
        return data.getData();
    }

}
