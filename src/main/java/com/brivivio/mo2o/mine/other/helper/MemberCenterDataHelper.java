/*
 * Pages through a member's red-packet records via PageDataHelper, using offset paging from _skip
 * and count. It also keeps the total amount reported by the most recent response. setMemberId must
 * be called before the first request, since request passes memberId as it stands.
 */
package com.brivivio.mo2o.mine.other.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.redpacket.ItemRedPackEntity;
import com.brivivio.mo2o.core_model.mine.redpacket.RedpackListEntity;
import com.brivivio.mo2o.core_model.mine.redpacket.RedpacketListResult;

import java.util.List;

public class MemberCenterDataHelper extends PageDataHelper<RedpacketListResult, ItemRedPackEntity> {

    String memberId;
    /**
     * Starts at "0.00" and is overwritten on every response whose data block is present, so
     * getTotalAmount reflects the latest page received.
     */
    String totalAmount = "0.00";

    public MemberCenterDataHelper(Context context) {
        super(context);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    protected Task<HttpResult<String>> request(Context mContext, String _skip, String count) {
        return Mo2oRequestUtil.getInstance(mContext).getUserRedpackList(memberId, _skip, count);
    }

    /**
     * Returns null both when the data block is missing and when its record list is empty, so
     * callers cannot tell those two cases apart.
     */
    @Override
    protected List<ItemRedPackEntity> getList(RedpacketListResult data) {
        RedpackListEntity redpackInfo = data.getData();
        if (redpackInfo != null) {
            totalAmount = redpackInfo.getTotalAmount();
        }
        List<ItemRedPackEntity> redPackflows = redpackInfo != null ? redpackInfo.getListredPackflow() : null;
        if (redPackflows != null && redPackflows.size() > 0)
            return redPackflows;
        else
            return null;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

}
