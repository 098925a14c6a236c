/*
 * Base for the goods detail loaders. load shows a loading indicator, gets a task from the
 * subclass's createRequest and continues it on the UI thread into onSuccess. onSuccess parses a
 * GoodsDetailResult and passes its data to the activity or shows a dialog. A subclass that returns
 * null must deliver results itself.
 */
package app.goods.detail.action;

import android.text.TextUtils;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodsdetail.GoodsDetailResult;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import bolts.Task;
import app.util.Result;
import app.util2.DialogHelper;
import app.core.ui.common.json.JsonUtils;
import h.f.a.d0.list.BaseObjectLoader;

public abstract class GoodsDetailRequest extends BaseObjectLoader {

    public GoodsDetailActivity activity;
    public DialogHelper loading;

    public GoodsDetailRequest(GoodsDetailActivity activity) {
        this.activity = activity;
        this.loading = DialogHelper.from(activity);
    }

    public void load() {
        loading.toggleLoading(true);
        Task<Result<String>> task = createRequest();
        // A null task means the subclass has already handled delivery, and onSuccess will not run,
        // so the indicator is hidden here.
        if (task != null) {
            task.continueWith(this, Task.UI_THREAD_EXECUTOR);
        } else {
            loading.toggleLoading(false);
        }
    }

    @Override
    public Object onSuccess(String data) {
        loading.toggleLoading(false);
        // An empty reply is shown as a network error dialog; a parsed but unsuccessful result
        // shows the server's message instead.
        if (!TextUtils.isEmpty(data)) {
            GoodsDetailResult result = JsonUtils.fromJson(data, GoodsDetailResult.class);
            if (result.isSucceed()) {
                activity.onGoodsLoaded(result.getData());
            } else {
                loading.showRemindFinishDialog(result.getMsg());
            }
        } else {
            String errorMessage = activity.getResources().getString(R.string.NetWorkingError);
            loading.showRemindFinishDialog(errorMessage);
        }

        return null;
    }

    public abstract Task<Result<String>> createRequest();

}
