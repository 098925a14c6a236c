/*
 * Presenter for the share list screen. On activity creation it sets up MSharePageDataHelper with
 * the "cateId" extra and the logged-in member id, sets paging to start 1 with 30 items, and
 * registers itself as the listener. The helper then calls back: onRequest puts the first data list
 * into the activity's adapter, onLoad redraws it, onEnd shows a last-page toast and onError shows
 * the message.
 */
package com.brivivio.mo2o.dalvivel.share;

import android.text.TextUtils;
import android.util.Log;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.basemvp.BasePresenter;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.dalvivel.mine.helper.MSharePageDataHelper;
import com.brivivio.mo2o.dalvivel.share.ui.OYShareListActivity;

import java.util.List;

public class OYShareListPresenter extends BasePresenter implements PageDataHelper.PageDataListener{
    MSharePageDataHelper oyAwardPageDataHelper;
    OYShareListActivity oyShareListActivity;
    public OYShareListPresenter(OYShareListActivity oyShareListActivity) {
        super(oyShareListActivity);
        this.oyShareListActivity=oyShareListActivity;
        oyAwardPageDataHelper=new MSharePageDataHelper(oyShareListActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreate() {
        // A missing "cateId" extra gives "0".
        String onedollarId = getData("cateId", "0");
        Log.i("one","onedollarId="+onedollarId);
        // The params, paging, listener and root view are all set before init, since init starts
        // the first load with them.
        oyAwardPageDataHelper.setParams("0",LoginManager.getInstance(oyShareListActivity).getUserInfosGeter().getMemberId(),onedollarId);
        oyAwardPageDataHelper.setStart(1);
        oyAwardPageDataHelper.setCount(30);
        oyAwardPageDataHelper.setPageDataListener(this);
        oyAwardPageDataHelper.setRootView(oyShareListActivity);
        oyAwardPageDataHelper.init();
    }

    @Override
    public void onRequest(List data, List items) {
        oyShareListActivity.getAdapter().setItems(data);
    }

    @Override
    public void onLoad(List items) {
        oyShareListActivity.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getContext().getString(R.string.the_last_page), 0);
    }

    @Override
    public void onError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getContext().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }
}
