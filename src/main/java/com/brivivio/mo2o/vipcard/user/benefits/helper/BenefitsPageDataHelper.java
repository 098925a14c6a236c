/*
 * Adapts the generic paged loader to the card benefits request: request sends the member id with
 * the start and page-size strings, and getList pulls the rows out of each parsed result while
 * keeping its whole list entity so callers can read the benefit count.
 */
package com.brivivio.mo2o.vipcard.user.benefits.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsListEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsListResult;

import java.util.List;

public class BenefitsPageDataHelper extends PageDataHelper<BenefitsListResult, BenefitsEntity> {
    private String userId;
    BenefitsListEntity benefitsListEntity;

    public BenefitsPageDataHelper(Context context) {
        super(context);
    }
    /**
     * Must be called before loading starts; otherwise request sends a null member id.
     */
    public void setParams(String memberId) {
        this.userId=memberId;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String start, String pageCount) {
        return Mo2oRequestUtil.getInstance(context).getCardBenefitList(userId,start,pageCount);
    }

    @Override
    protected List<BenefitsEntity> getList(BenefitsListResult data) {
        benefitsListEntity=data.getData();
        return data.getData().getIscbEntities();
    }
    /**
     * Null until getList has parsed a response, then the entity from the latest one.
     */
    public BenefitsListEntity getBenefitsListEntity(){
        return benefitsListEntity;
    }
}
