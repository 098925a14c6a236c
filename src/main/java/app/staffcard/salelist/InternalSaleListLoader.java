/*
 * Paging loader for the internal sale list. requestPage asks for each page using the current
 * filterId and the logged-in member's id. extractItems returns the page's entities and also keeps
 * that page's whole data object in listEntity. Each page replaces listEntity, so getListEntity
 * reflects the most recently extracted page.
 */
package app.staffcard.salelist;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListIsEntities;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListResult;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import app.util.Result;

import bolts.Task;

import java.util.List;

public class InternalSaleListLoader extends PageDataHelper<InternalSaleListResult, InternalSaleListIsEntities> {
    public InternalSaleListEntity listEntity;
    public String filterId;

    public InternalSaleListLoader(Context context) {
        super(context);
    }

    @Override
    public List<InternalSaleListIsEntities> extractItems(InternalSaleListResult entity) {
        // This is overwritten on every page, so any page-level fields read through getListEntity
        // come from the latest page.
        listEntity = entity.getData();
        return entity.getData().get_IsEntities();
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String size) {
        ApiClient apiClient = ApiClient.getInstance(context);
        // The member id is looked up on each request, so a change of login between pages is picked
        // up.
        return apiClient.getInternalSaleList(filterId, page, size, UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId());
    }

    public InternalSaleListEntity getListEntity() {
        return listEntity;
    }
}
