/*
 * Shows a user's share entries, loading them when the tab is entered rather than when the fragment
 * is created. onCreateOneTime reads userId, and initView sets up the adapter and an
 * MSharePageDataHelper for the viewed user, the logged-in member id and onedollarId "0". onIn then
 * calls init on the helper, whose callbacks fill the adapter. onIn dereferences the helper, so it
 * relies on initView having run first.
 */
package com.brivivio.mo2o.dalvivel.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;
import com.brivivio.mo2o.dalvivel.mine.helper.MSharePageDataHelper;
import com.brivivio.mo2o.dalvivel.mine.ui.widget.ItemOYShareMineView;

import java.util.List;

public class ShareRecordTabFragment extends Mo2oTabFragment implements PageDataHelper.PageDataListener<MineShareEntity> {
    private ShareListAdapter shareListAdapter;
    MSharePageDataHelper mSharePageDataHelper;
    String userId;

    public static ShareRecordTabFragment newInstance(String userId) {
        ShareRecordTabFragment fragment = new ShareRecordTabFragment();
        Bundle bundle = new Bundle();
        // The key "userId" must match the read in onCreateOneTime. A missing value falls back to
        // an empty string.
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateOneTime(Bundle bundle) {
        super.onCreateOneTime(bundle);
        setContentView(R.layout.fragment_share_record);
        userId = getArguments().getString("userId", "");
        initView();

    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.list);
        shareListAdapter = new ShareListAdapter();
        listView.setAdapter(shareListAdapter);
        mSharePageDataHelper = new MSharePageDataHelper(getContext());
        // The member id is read from LoginManager once, at setup. A later change of login is not
        // seen by this helper.
        mSharePageDataHelper.setParams(userId, LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId(), "0");
        // Paging starts at 1 with 10 entries per page, the same as the record tabs.
        mSharePageDataHelper.setStart(1);
        mSharePageDataHelper.setCount(10);
        mSharePageDataHelper.setPageDataListener(this);
        mSharePageDataHelper.setRootView(getRootView());
    }

    @Override
    protected void onIn() {
        // Calls init rather than refresh, and does not call super.onIn, so any base-class work in
        // onIn is skipped here. It runs on every onIn call.
        mSharePageDataHelper.init();
    }

    @Override
    public void onRequest(List<MineShareEntity> datas, List<MineShareEntity> oldDatas) {
        shareListAdapter.setData(datas);
    }

    @Override
    public void onLoad(List<MineShareEntity> datas) {
        // Only redraws. The rows shown are the list last set by onRequest.
        shareListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getResources().getString(R.string.the_last_page));
    }

    @Override
    public void onError(String msg) {
        // A null or empty message gives a generic network-error toast. Otherwise the server's
        // message is shown.
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getResources().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }

    class ShareListAdapter extends StandardAdapter {
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and otherwise creates an ItemOYShareMineView.
            // The cast assumes only those views are recycled.
            ItemOYShareMineView view = (ItemOYShareMineView) ((convertView == null) ? new ItemOYShareMineView(parent.getContext()) : convertView);
            MineShareEntity entity = (MineShareEntity) getItem(position);
            view.setData(entity);
            return view;
        }
    }

    @Override
    protected void writePage() {
        // The first two arguments are empty and userId is passed third.
        super.writePage("", "", userId);
    }
}
