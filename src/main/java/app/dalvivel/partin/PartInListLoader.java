/*
 * Pages through the participation list of one activity on top of PageDataHelper. requestPage asks
 * the API for the given page and size of the activity set with setActId, and extractItems returns
 * the parsed result's data list.
 */
package app.dalvivel.partin;

import android.content.Context;

import com.brivivio.mo2o.core_model.dalvivel.act.ActPartInListResult;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemActPartInList;

import h.f.a.d0.list.PageDataHelper;
import app.api.ApiClient;
import app.util.Result;

import bolts.Task;

import java.util.List;

public class PartInListLoader extends
		PageDataHelper<ActPartInListResult, ItemActPartInList> {

	/**
	 * Must be set through setActId before a page is requested.
	 */
	public String actId;

	public PartInListLoader(Context context) {
		super(context);
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	@Override
	public Task<Result<String>> requestPage(Context context, String page,
			String size) {
		return ApiClient.getInstance(context).getOnedollarTakePartInList(actId,
				page, size);
	}

	@Override
	public List<ItemActPartInList> extractItems(ActPartInListResult result) {
		return result.getData();
	}

}
