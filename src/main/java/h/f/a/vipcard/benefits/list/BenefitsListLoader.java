/*
 * Loads card benefits page by page for one card benefit id through PageDataHelper. requestPage
 * asks ApiClient for a page using the id from setCardBenefitId, so that id should be set before
 * the first request. extractItems keeps the whole data entity from each parsed page in listEntity
 * before returning its item list. getListEntity therefore returns the data of the most recently
 * parsed page, or null before the first one.
 */
package h.f.a.vipcard.benefits.list;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsListEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsListResult;

import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import app.util.Result;

import bolts.Task;

import java.util.List;

public class BenefitsListLoader extends PageDataHelper<BenefitsListResult, BenefitsEntity>{
    public BenefitsListLoader(Context context) {
        super(context);
    }

    public BenefitsListEntity listEntity;
    public String cardBenefitId;
    @Override
    public List<BenefitsEntity> extractItems(BenefitsListResult benefitsListResult) {
        // Kept so callers can read fields of the list data besides the items; each page overwrites
        // it.
        listEntity = benefitsListResult.getData();
        return benefitsListResult.getData().getIscbEntities();
    }

    public void setCardBenefitId(String cardBenefitId) {
        this.cardBenefitId = cardBenefitId;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String startPageIndex, String pageSize) {
        return ApiClient.getInstance(context).getCardBenefitList(cardBenefitId,
                      startPageIndex, pageSize);
    }

    public BenefitsListEntity getListEntity() {
        return listEntity;
    }

}
