/*
 * Paged loader for the goods list, built on PageDataHelper. Each page request passes the current
 * keyword and sort field, together with fixed arguments, to ApiClient. extractItems gives the
 * helper the list entries of a page, and it adds the page's detail entries to a separate list.
 * getDetails returns that list. loadFirstPage empties the detail list before paging starts again,
 * so the details follow the pages loaded since the last reload.
 */
package app.goods.list;

import android.content.Context;

import com.brivivio.mo2o.core_model.good.goodlist.GoodDatasEntity;
import com.brivivio.mo2o.core_model.good.goodlist.GoodDetailListResult;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;
import com.brivivio.mo2o.core_model.type.FuncType;

import bolts.Task;

import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import app.util.Result;
import app.core.constant.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class GoodsListLoader extends PageDataHelper<GoodDetailListResult, ItemGoodEntity> {

    private List<ItemGoodDetailEntity> detailList = new ArrayList<>();
    private String keyword;

    private String sortField;

    public GoodsListLoader(Context context) {
        super(context);
    }

    /**
     * Read on each request, so it should be set before loadFirstPage to affect the first page.
     */
    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Task<Boolean> loadFirstPage() {
        // A fresh list is needed so that a reload does not keep the details from the earlier
        // pages.
        detailList = new ArrayList<>();
        return super.loadFirstPage();
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String pageSize) {
        return ApiClient.getInstance(context).getAllGoodsDetailList(keyword, FuncType.EX, sortField," ", " ", "asc", AppConstants.channelId ,page,pageSize);
    }

    @Override
    public List<ItemGoodEntity> extractItems(GoodDetailListResult rs) {
        GoodDatasEntity data = rs.getData();

        // This local name hides the field. A page without detail entries adds nothing, and its
        // list items are still returned.
        List<ItemGoodDetailEntity> detailList = data.getDataDetailList();
        if(detailList != null) {
            this.detailList.addAll(detailList);
        }

        return data.getDataList();
    }

    public List<ItemGoodDetailEntity> getDetails() {
        return detailList;
    }
}
