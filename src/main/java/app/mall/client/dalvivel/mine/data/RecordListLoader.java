/*
 * Fetches one page of the user's activity join records for the shared paging helper. requestPage
 * sends the page window plus the actId and memberId fields, and extractItems returns the list
 * inside the parsed OYRecordListResult. The fields are read at call time.
 */
package app.mall.client.dalvivel.mine.data;

import android.content.Context;

import h.f.a.d0.list.PageDataHelper;
import app.api.ApiClient;

import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListEntity;
import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListResult;

import bolts.Task;

import app.util.Result;

import java.util.List;

public class RecordListLoader extends PageDataHelper<OYRecordListResult,OYRecordListEntity> {
    public String actId;
    public String memberId;
    public RecordListLoader(Context context) {
        super(context);
    }

    /**
     * Must run before the first page is requested, because requestPage reads both fields when
     * called. The fragments pass the category id here, with a fixed "0" or "1" as memberId.
     */
    public void setParams(String actId,String memberId){
        this.actId = actId;
        this.memberId = memberId;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String startPage, String pageSize) {
        return ApiClient.getInstance(context).getUserOnedollarRecordList(actId,memberId,startPage,pageSize);
    }

    @Override
    public List<OYRecordListEntity> extractItems(OYRecordListResult OYRecordListResult) {
        return OYRecordListResult.getData();
    }
}
