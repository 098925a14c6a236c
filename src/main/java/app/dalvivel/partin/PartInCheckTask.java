/*
 * Polls the order-status endpoint for the id passed in as data; a result counts as ready once the
 * call succeeds and its data is anything other than "1".
 */
package app.dalvivel.partin;

import android.content.Context;

import com.brivivio.mo2o.core_model.SimpleData;

import app.api.ApiClient;
import app.webbridge.PollingTask;
import app.util.Result;

import bolts.Task;

public class PartInCheckTask extends PollingTask<SimpleData> {
	public PartInCheckTask(Context context) {
		super(context);
	}

	@Override
	public Task<Result<SimpleData>> requestData(String data) {
		return ApiClient.getInstance(getContext()).getOnedollarOrderInfoStatus(data);
	}

	@Override
	public boolean isResultReady(SimpleData result) {
		return result!=null && result.isSucceed()&& !"1".equals(result.getData());
	}
	
}
