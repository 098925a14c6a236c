/*
 * Connects the new-publish list screen to a paged data helper and routes page results and row
 * taps. onActivityCreate builds the helper to load from start 1 with 30 items per page and
 * registers this presenter as its page listener and as the adapter's item click listener.
 * getNetData then starts loading through the helper. Page callbacks update the activity's adapter
 * or show a message, and a tapped row opens the detail screen.
 */
package com.brivivio.mo2o.dalvivel.newpublish;

import android.text.TextUtils;
import android.view.View;

import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.basemvp.BasePresenter;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewPublishEntity;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.dalvivel.newpublish.helper.NewPublishDataHelper;
import com.brivivio.mo2o.dalvivel.newpublish.ui.NewPublishActivity;

import java.util.HashMap;
import java.util.List;

public class NewPublishPresenter extends BasePresenter implements PageDataHelper.PageDataListener<ItemNewPublishEntity>
        , StandardAdapter.OnItemClickListener {

    NewPublishActivity newPublishActivity;

    NewPublishDataHelper newPublishDataHelper;

    public NewPublishPresenter(NewPublishActivity newPublishActivity) {
        super(newPublishActivity);
        this.newPublishActivity = newPublishActivity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreate() {
        newPublishDataHelper = new NewPublishDataHelper(this.newPublishActivity);
        newPublishDataHelper.setStart(1);
        newPublishDataHelper.setCount(30);
        newPublishDataHelper.setRootView(newPublishActivity);
        newPublishDataHelper.setPageDataListener(this);

        newPublishActivity.getNewPublishAdapter().setItemClickListener(this);
    }

    public void getNetData() {
        // Uses the helper created in onActivityCreate, so that method has to run first or this
        // call has no helper to use.
        newPublishDataHelper.init();
    }

    @Override
    public void onRequest(List<ItemNewPublishEntity> result, List<ItemNewPublishEntity> modules) {
        // The first result list becomes the adapter's data, while onLoad below only calls
        // notifyDataSetChanged without passing a list.
        newPublishActivity.getNewPublishAdapter().setData(result);
    }

    @Override
    public void onLoad(List<ItemNewPublishEntity> result) {
        newPublishActivity.getNewPublishAdapter().notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getContext().getString(R.string.the_last_page), 0);
    }

    @Override
    public void onError(String errorMsg) {
        // A null or empty message falls back to the generic network error string; any other text
        // is shown as the caller gave it.
        if (TextUtils.isEmpty(errorMsg)) {
            showToastMsg(getContext().getString(R.string.NetWorkingError));
        } else {
            showMsg(errorMsg);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position comes from the click and indexes the adapter's current data, the same list
        // the rows were bound from.
        ItemNewPublishEntity itemNewPublishEntity = (ItemNewPublishEntity) newPublishActivity.getNewPublishAdapter().getItem(position);

        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("functype", FuncType.ONEDOLLAR_GOODS_DETAIL);
        dataMap.put("cateId", itemNewPublishEntity.getOnedollorId());
        dataMap.put("title", itemNewPublishEntity.getGoodsName());
        // The index is sent as a string, for example position 3 becomes "3".
        dataMap.put("goodsListIndex", position + "");

        MainApplicationUtil.getActivityJumpManager().gotoOYActDetail(newPublishActivity, dataMap);
    }

}
