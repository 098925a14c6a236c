/*
 * Supplies store inventory pages to the paging helper. setQueryParams stores the store, goods,
 * brand and colour filters, and requestPage sends them with the page to the inventory query API.
 * extractItems takes the inventory rows out of each parsed result and keeps the goods entity from
 * the latest response for getGoodsEntity. setQueryParams should run before the first page request,
 * because requestPage reads these fields.
 */
package goods.inventory.store;

import android.content.Context;

import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodinv.ItemInvEntity;
import com.brivivio.mo2o.core_model.good.goodinv.StoreInvEntity;
import com.brivivio.mo2o.core_model.good.goodinv.StoreInvResult;

import bolts.Task;

import app.util.Result;

import h.f.a.d0.list.PageDataHelper;
import app.api.ApiClient;

import java.util.List;

public class StoreInvLoader extends PageDataHelper<StoreInvResult,ItemInvEntity>{

    public String memberId;
    public String storeId;
    public String goodsId;
    public String brandId;
    public String colorId;
    public ItemGoodEntity goodsEntity;

    public StoreInvLoader(Context context){
        super(context);
    }

    @Override
    public List<ItemInvEntity> extractItems(final StoreInvResult result) {
        StoreInvEntity data =  result.getData();
        // Null data returns a null list and leaves the goods entity from the earlier response in
        // place.
        if (data!=null){
            goodsEntity = data.getGoodsMpEntity();
            return data.getListGdsi();
        }
        return  null;
    }

    public void setQueryParams(String memberId, String storeId, String goodsId, String brandId, String colorId){
        this.memberId = memberId;
        this.storeId = storeId;
        this.goodsId = goodsId;
        this.brandId = brandId;
        this.colorId = colorId;

    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String memberId) {
        // Both member ids go to the API: the one stored by setQueryParams first, and the one the
        // helper passes in last.
        return ApiClient.getInstance(context).getGoodDetailStoreInventoryQuery(this.memberId,storeId,goodsId,brandId,colorId,page,memberId);
    }

    public ItemGoodEntity getGoodsEntity() {
        return goodsEntity;
    }
}
