/*
 * Feeds pages of the user's red packet records to PageDataHelper, filtered by type. The item list
 * sits inside a RedpackListEntity, and each extracted page also updates the total that
 * getTotalAmount reports.
 */
package app.ui.mine.list;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.redpacket.ItemRedPackEntity;
import com.brivivio.mo2o.core_model.mine.redpacket.RedpackListEntity;
import com.brivivio.mo2o.core_model.mine.redpacket.RedpacketListResult;

import bolts.Task;

import app.api.ApiClient;
import app.util.Result;
import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class RedPacketListAdapter extends PageDataHelper<RedpacketListResult, ItemRedPackEntity> {

    /**
     * Stays "0.00" until a page arrives with a non-null entity.
     */
    public String totalAmount = "0.00";
    public String type;

    public RedPacketListAdapter(Context context) {
        super(context);
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String pageSize) {
        return ApiClient.getInstance(context).getUserRedPackList(type, page, pageSize);
    }

    @Override
    public List<ItemRedPackEntity> extractItems(RedpacketListResult result) {
        RedpackListEntity entity = result.getData();
        if (entity != null) {
            totalAmount = entity.getTotalAmount();
        }
        List<ItemRedPackEntity> items = entity != null ? entity.getListredPackflow() : null;
        // An empty list is returned as null, the same as a missing entity or list.
        if (items != null && items.size() > 0) {
            return items;
        }
        return null;
    }
}
