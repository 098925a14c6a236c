/*
 * Connects a share-list activity to a ShareRecordLoader. loadShareList configures the loader and
 * shows its header loading state. The loader reports back through the PageView callbacks, which
 * refresh the activity's adapter or show an error.
 */
package app.onedollar.share.ui;

import android.text.TextUtils;
import android.util.Log;

import com.brivivio.mo2o.dalvivel.share.ui.OYShareListActivity;

import app.account.login.UserLoginManager;
import app.core.MainApplication;
import h.f.a.d0.base.BaseHelper;
import h.f.a.d0.list.PageDataHelper;
import app.mall.client.dalvivel.mine.data.ShareRecordLoader;

import java.util.List;

public class ShareListPresenter extends BaseHelper implements PageDataHelper.PageView {

    public OYShareListActivity shareActivity;
    public ShareRecordLoader shareLoader;

    public ShareListPresenter(OYShareListActivity activity) {
        super(activity);

        shareActivity = activity;
        shareLoader = new ShareRecordLoader(activity);
    }

    @Override
    public void showItems(List items) {
        shareActivity.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List oldItems, List newItems) {
        shareActivity.getAdapter().setItems(oldItems);
    }

    @Override
    public void showErrorMessage(String msg) {
        // An empty message is shown as the app's generic network error; any other text goes to a
        // dialog.
        if (TextUtils.isEmpty(msg))
            MainApplication.getInstance().showNetworkError();
        else
            showDialog(msg);
    }

    public void loadShareList() {
        // Falls back to "0" when no cateId argument was passed.
        String onedollarId = getArgumentOr("cateId","0");

        Log.i("one" ,"onedollarId=" + onedollarId);
        shareLoader.setParams("0", UserLoginManager.getInstance(shareActivity).getUserInfosGeter().getMemberId(), onedollarId);
        // Paging starts at page 1 with 30 items per page, and every setting is applied before
        // showHeaderLoading is called.
        shareLoader.setStartPage(1);
        shareLoader.setPageSize(30);
        shareLoader.setPageView(this);
        shareLoader.bindActivity(shareActivity);
        shareLoader.showHeaderLoading();
    }
}
