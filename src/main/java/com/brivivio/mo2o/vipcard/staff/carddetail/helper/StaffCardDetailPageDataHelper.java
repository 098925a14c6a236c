/*
 * Paged data helper for the staff card credit detail, fetched by the member id given through
 * setParams. request sends that id alone and ignores the start and count the base class passes.
 * getList stores the response's data entity before returning its item list, so callers can read
 * the card summary right after a page arrives.
 */
package com.brivivio.mo2o.vipcard.staff.carddetail.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.staffcard.IscEntitiesBean;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailResult;

import java.util.List;

public class StaffCardDetailPageDataHelper extends PageDataHelper<StaffCardDetailResult, IscEntitiesBean> {

    private String userId;
    private StaffCardDetailEntity staffCardDetailEntity;
    public StaffCardDetailPageDataHelper(Context context) {
        super(context);
    }

    public void setParams(String userId) {
        this.userId = userId;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String start, String count) {
        // start and count are not forwarded, so every request asks for the same full detail;
        // userId is null if setParams was never called.
        return Mo2oRequestUtil.getInstance(context).getStaffCardCreditDetail(userId);
    }

    @Override
    protected List<IscEntitiesBean> getList(StaffCardDetailResult httpResult) {
        // Side effect: the summary is cached on each parsed response, replacing the previous one.
        setStaffCardDetailEntity(httpResult.getData());
        return httpResult.getData().getIscEntities();
    }

    public void setStaffCardDetailEntity(StaffCardDetailEntity staffCardDetailEntity) {
        this.staffCardDetailEntity = staffCardDetailEntity;
    }

    public StaffCardDetailEntity getStaffCardDetailEntity() {
        return staffCardDetailEntity;
    }
}
