/*
 * Supplies pages of the user's favourites list to the shared PageDataHelper paging logic. Paging
 * is keyed by the last item already loaded rather than by an offset. setParams must be called
 * before the first request, because request sends userID and fav_type exactly as stored.
 */
package com.brivivio.mo2o.mine.other.helper;

import android.content.Context;

import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.mine.collect.CollectData;
import com.brivivio.mo2o.core_model.mine.collect.ItemCollectEntity;

import java.util.List;

public class CollectPageDataHelper extends PageDataHelper<CollectData, ItemCollectEntity> {

    String userID;
    String fav_type;

    public CollectPageDataHelper(Context context) {
        super(context);
    }

    public void setParams(String userID, String fav_type) {
        this.userID = userID;
        this.fav_type = fav_type;
    }

    /**
     * _skip is ignored. The goods_id and color_id of the last loaded entry mark where the next
     * page starts, and when nothing is loaded yet both cursor values are sent as empty strings.
     */
    @Override
    protected Task<HttpResult<String>> request(Context mContext, String _skip, String count) {
        String lastID = "";
        String colorID = "";

        List<ItemCollectEntity> data = getData();
        if (data != null && !data.isEmpty()) {
            ItemCollectEntity itemCollect = data.get(data.size() - 1);
            lastID = itemCollect.getGoods_id();
            colorID = itemCollect.getColor_id();
        }

        return Mo2oRequestUtil.getInstance(mContext).getCollectList(userID, Mo2oConfig.COOKIE_ID, fav_type, count, lastID, colorID);
    }

    /**
     * Unwraps the entry list from the response so the base class can append it.
     */
    @Override
    protected List<ItemCollectEntity> getList(CollectData data) {
        return data.getData();
    }

}
