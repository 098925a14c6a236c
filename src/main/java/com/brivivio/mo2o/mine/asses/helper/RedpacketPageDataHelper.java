/*
 * Feeds PageDataHelper with pages of red-packet flow entries for one member and, as a side effect
 * of getList, keeps the total amount reported by the latest parsed page for getTotalAmount.
 */
package com.brivivio.mo2o.mine.asses.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.redpacket.ItemRedPackEntity;
import com.brivivio.mo2o.core_model.mine.redpacket.RedpackListEntity;
import com.brivivio.mo2o.core_model.mine.redpacket.RedpacketListResult;

import java.util.List;

public class RedpacketPageDataHelper extends PageDataHelper<RedpacketListResult, ItemRedPackEntity> {
    String memberId;
    /**
     * Stays "0.00" until a page with non-null data arrives, and keeps the last reported value if a
     * later page has none.
     */
    String totalAmount = "0.00";

    public RedpacketPageDataHelper(Context context) {
        super(context);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String pageIndex, String pageCount) {
        return Mo2oRequestUtil.getInstance(context)
                .getUserRedpackList(memberId, pageIndex, pageCount);
    }

    @Override
    protected List<ItemRedPackEntity> getList(RedpacketListResult data) {
        RedpackListEntity redpackInfo = data.getData();
        if (redpackInfo != null)
            totalAmount = redpackInfo.getTotalAmount();
        List<ItemRedPackEntity> redPackflows = redpackInfo != null ? redpackInfo.getListredPackflow() : null;
        // A missing list and an empty list both come back as null, so callers handle a single "no
        // entries" case.
        if (redPackflows == null || redPackflows.size() <= 0)
            redPackflows = null;
        return redPackflows;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
