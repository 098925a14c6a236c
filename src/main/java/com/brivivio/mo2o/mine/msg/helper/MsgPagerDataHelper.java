/*
 * Loads a user's messages page by page and fills in display fields on each ItemMag. Every message
 * gets its time of day. Only the first message of each calendar day gets a day label; the others
 * that day get an empty one. nowDateStr keeps the last day seen across pages, so a day split
 * between two pages is labelled once. refresh clears it, so the first message after a reload is
 * labelled again.
 */
package com.brivivio.mo2o.mine.msg.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.mine.msg.ItemMag;
import com.brivivio.mo2o.core_model.mine.msg.MsgsData;

import java.util.Date;
import java.util.List;

/**
 * 消息数据加载
 */
public class MsgPagerDataHelper  extends PageDataHelper<MsgsData, ItemMag> {

    String userID;
    String nowDateStr = "";
    /**
     * Passed to TimeUtil.getLogicTime when forming a day label; the words mean today and
     * yesterday.
     */
    String [] LOGIC_TIMES= {"今日","昨日"};

    public MsgPagerDataHelper(Context context) {
        super(context);
    }

    public void setParams(String userID) {
        this.userID = userID;
    }

    @Override
    public Task<Boolean> refresh() {
        nowDateStr="";
        return super.refresh();
    }

    @Override
    protected Task<HttpResult<String>> request(Context context, String page, String count) {
       // Only the user and page are sent; count is not part of this request.
       return Mo2oRequestUtil.getInstance(context).getMessageList(userID,page);
    }


    @Override
    protected List<ItemMag> getList(MsgsData msgsData) {
        return  setData(msgsData.getData());
    }

    private List<ItemMag> setData(List<ItemMag> datas){
        for (ItemMag itemMag:datas){
            String sentStime= itemMag.getSent_stime();
            Date date= TimeUtil.getDate(sentStime,TimeUtil.F_N_YYYYMMddHHMM);
            String fullDay=TimeUtil.getDateStr(date,TimeUtil.F_N_YYYYMMdd);
            // Messages sent on the 12th at 10:00, the 12th at 09:00 and the 11th get a label, an
            // empty label, and a label again, because each new day replaces nowDateStr.
            if(nowDateStr.equalsIgnoreCase(fullDay)){
                itemMag.setDate("");
            }else{
                nowDateStr=fullDay;
                itemMag.setDate(TimeUtil.getLogicTime(date,LOGIC_TIMES));
            }
            itemMag.setTime(TimeUtil.getDateStr(date,TimeUtil.F_N_HMM));
        }
        return datas;
    }

}
