/*
 * Loads pages of a member's child card list through Mo2oRequestUtil for the PageDataHelper base,
 * which calls request with page and count and passes each parsed response to getList. getList
 * keeps the response's info block, so the count getters work only after a page has loaded, and
 * userId must be set before the first request.
 */
package com.brivivio.mo2o.vipcard.staff.cardmanager.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardManageEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardManageInfo;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardManageResult;

import java.util.List;

public class StaffCardManagerPageDataHelper extends PageDataHelper<StaffCardManageResult,StaffCardManageEntity> {

    private StaffCardManageInfo staffCardManageInfo;
    private String                userId;

    public StaffCardManagerPageDataHelper(Context context) {
        super(context);
    }

    public void setParams(String userId){
        this.userId = userId;
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String count) {
        return Mo2oRequestUtil.getInstance(context).getUserCatChildList(userId,page,count);
    }

    @Override
    protected List<StaffCardManageEntity> getList(StaffCardManageResult data) {
        this.staffCardManageInfo = data.getData();
        return staffCardManageInfo.get_list();
    }

    public String getUserCatChildCount(){
        return staffCardManageInfo.get_user_cat_child_count();
    }

    /**
     * Lowers the cached count by one and returns it: "3" becomes "2", "0" stays "0", and a
     * non-numeric value is left unchanged because the parse error is swallowed.
     */
    public String getMUserCatChildCount(){
        try {
            int count = Integer.parseInt(staffCardManageInfo.get_user_cat_child_count());
            if(count>0){
                count--;
            }
            staffCardManageInfo.set_user_cat_child_count(count+"");
        }catch (Exception e){}
        return staffCardManageInfo.get_user_cat_child_count();
    }
}
