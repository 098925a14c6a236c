/*
 * Connects OYNewPublishActivity's adapter to a paged list loader. start creates the loader for
 * page 1 with 30 items per page, binds it to the activity and registers this presenter both as the
 * loader's page view and as the adapter's item-click listener. The loader then reports through
 * showItems, showItemsChanged and showErrorMessage. start must run before refresh, because refresh
 * uses listLoader.
 */
package app.newpublish;

import android.text.TextUtils;
import android.view.View;

import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewPublishEntity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;
import com.brivivio.mo2o.dalvivel.newpublish.ui.OYNewPublishActivity;

import h.f.a.d0.base.BaseHelper;
import app.core.MainApplication;
import h.f.a.d0.list.PageDataHelper;
import app.newpublish.model.NewPublishListLoader;
import app.recycler.ItemClickListener;

import java.util.List;

public class NewPublishPresenter extends BaseHelper
        implements PageDataHelper.PageView<ItemNewPublishEntity>, ItemClickListener {

    public OYNewPublishActivity activity;

    public NewPublishPresenter(OYNewPublishActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void showItems(List<ItemNewPublishEntity> items) {
        // The items argument is not used here; the adapter is only told to redraw what it already
        // holds.
        activity.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // A null or empty message falls back to the application-wide network error; any other text
        // is shown in a dialog.
        if (TextUtils.isEmpty(errorMessage)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            showDialog(errorMessage);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        ItemNewPublishEntity entity = (ItemNewPublishEntity) activity.getAdapter().itemAt(position);
        // The position goes to the goods screen as a string, so position 3 becomes "3".
        OYGoodsActActivity.start(activity, entity.getOnedollorId(), position + "");
    }

    public void refresh() {
        listLoader.showHeaderLoading();
    }

    @Override
    public void showItemsChanged(List<ItemNewPublishEntity> oldItems, List<ItemNewPublishEntity> newItems) {
        activity.getAdapter().setItems(oldItems);
    }

    /**
     * The loader gets its paging values, activity and page view before anything can ask it to
     * load.
     */
    public void start() {
        listLoader = new NewPublishListLoader(activity);
        listLoader.setStartPage(1);
        listLoader.setPageSize(30);
        listLoader.bindActivity(activity);
        listLoader.setPageView(this);
        activity.getAdapter().setOnItemClickListener(this);
    }

    public NewPublishListLoader listLoader;
}
