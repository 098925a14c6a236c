/*
 * Supplies the paging framework with the credit detail of one card holder. setParams stores the
 * user id, request sends it to getStaffCardCreditDetail, and getList keeps the whole detail entity
 * while returning its IscEntities list as the rows.
 */
package com.brivivio.mo2o.vipcard.user.cardmanager.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.staffcard.IscEntitiesBean;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailResult;

import java.util.List;

/**
 * 描述 PageDataHelper;
 */
public class AttachCardPageDataHelper extends PageDataHelper<StaffCardDetailResult,IscEntitiesBean> {
    public AttachCardPageDataHelper(Context context) {
        super(context);
    }
    //网络请求参数
    private String userId;

    private StaffCardDetailEntity staffCardDetailEntity;

    public void setParams(String param){
        userId=param;
    }

    /**
     * start and count are not passed on, so every request asks for the same full detail for
     * userId.
     */
    @Override
    protected Task<HttpResult<String>> request(Context context, String start, String count) {
        return Mo2oRequestUtil.getInstance(context).getStaffCardCreditDetail(userId);
    }

    @Override
    protected List<IscEntitiesBean> getList(StaffCardDetailResult result) {
        // Stored before the list is returned, so getStaffCardDetailEntity reflects the latest
        // response; it returns null until the first result arrives.
        setStaffCardDetailEntity(result.getData());
        return result.getData().getIscEntities();
    }

    public void setStaffCardDetailEntity(StaffCardDetailEntity staffCardDetailEntity) {
        this.staffCardDetailEntity = staffCardDetailEntity;
    }

    public StaffCardDetailEntity getStaffCardDetailEntity() {
        return staffCardDetailEntity;
    }
}
