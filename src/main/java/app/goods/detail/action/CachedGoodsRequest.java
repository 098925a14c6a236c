/*
 * Hands goods held in a static list to the activity without a network call. cacheItems copies a
 * list in beforehand, and createRequest delivers it once and returns null, so the base load()
 * hides its loading indicator straight away.
 */
package app.goods.detail.action;

import android.os.Handler;
import android.os.Looper;

import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;
import app.util.Result;

public class CachedGoodsRequest extends GoodsDetailRequest {

    public GoodsDetailActivity activity ;

    public CachedGoodsRequest(GoodsDetailActivity activity) {
        super(activity);
        this.activity = activity ;
        new Handler(Looper.getMainLooper());
    }

    public static List<ItemGoodDetailEntity> cachedItems = null ;

    public static void cacheItems(List<ItemGoodDetailEntity> items) {
        cachedItems = new ArrayList<>();
        cachedItems.addAll(items);
    }

    @Override
    public Task<Result<String>> createRequest() {

        if(cachedItems == null) {
            activity.onGoodsLoaded(new ArrayList<ItemGoodDetailEntity>());
        } else {
            activity.onGoodsLoaded(cachedItems);
        }

        // Clearing makes the cache one-shot: a second load without a new cacheItems call delivers
        // an empty list.
        cachedItems = null ;

        return null;
    }
}
