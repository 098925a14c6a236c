/*
 * Pages through the member's favourite goods for one category on top of PageDataHelper. setFilter
 * supplies the member and category and must run before loading. Each request sends the page and
 * size plus the goods and colour ids of the last item loaded so far, so the server can continue
 * after it.
 */
package app.mine.collect;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.collect.CollectData;
import com.brivivio.mo2o.core_model.mine.collect.ItemCollectEntity;

import app.core.constant.AppConstants;
import h.f.a.d0.list.PageDataHelper;
import app.api.ApiClient;
import app.util.Result;

import bolts.Task;

import java.util.List;

public class CollectListLoader extends PageDataHelper<CollectData,ItemCollectEntity> {
	public String memberId;
	public String category;

	public CollectListLoader(Context context) {
		super(context);
	}

	public void setFilter(String memberId, String category) {
		this.memberId = memberId;
		this.category = category;
	}

	@Override
	public Task<Result<String>> requestPage(
			Context context, String page, String size) {
		String goodId = "";
		String colorId = "";
		List<ItemCollectEntity> items = getItems();
		// Before any page has loaded the list is null or empty, so both ids stay empty strings for
		// the first request.
		if (items != null && !items.isEmpty()) {
			// The last item's goods and colour ids tell the server where the next page starts.
			ItemCollectEntity entity = items.get(items.size() - 1);
			goodId = entity.getGoods_id();
			colorId = entity.getColor_id();
		}
		return ApiClient.getInstance(context).getFavoriteGoodsList(memberId,
				page, category, size, goodId, colorId);
	}

	@Override
	public List<ItemCollectEntity> extractItems(CollectData result) {
		return result.getData();
	}

}
