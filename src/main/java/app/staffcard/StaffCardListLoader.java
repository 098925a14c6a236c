/*
 * Supplies a paged list with the member entries of a single staff card. requestPage asks the API
 * for the credit detail of cardCode. extractItems stores the whole parsed detail in the detail
 * field and then returns its entity list. So setCardCode has to run before the first request, and
 * getDetail only returns data once a result has been extracted.
 */
package app.staffcard;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.staffcard.IscEntitiesBean;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailResult;

import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import app.util.Result;

import bolts.Task;

import java.util.List;

public class StaffCardListLoader extends PageDataHelper<StaffCardDetailResult, IscEntitiesBean> {
    public StaffCardDetailEntity detail;

    public String cardCode;

    public StaffCardListLoader(Context context) {
        super(context);
    }


    public StaffCardDetailEntity getDetail() {
        return detail;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setDetail(StaffCardDetailEntity detail) {
        this.detail = detail;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String pageStart, String pageSize) {
        // pageStart and pageSize are not passed on, so each page request asks for the same card
        // detail.
        return ApiClient.getInstance(context).getStaffCardCreditDetail(cardCode);
    }

    @Override
    public List<IscEntitiesBean> extractItems(StaffCardDetailResult result) {
        setDetail(result.getData());
        return result.getData().getIscEntities();
    }
}
