/*
 * Shows a user's participation records in a paged list, opens the detail screen when a record is
 * tapped, and times the list page. onCreateOneTime builds the adapter and a JoinPageDataHelper
 * with optype "0", registers this fragment as the helper's listener and starts the first refresh.
 * From then on the helper's callbacks drive the adapter. A TimingManager starts on creation and on
 * every onIn, and stops in onDestroy.
 */
package com.brivivio.mo2o.dalvivel.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.TimingManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListEntity;
import com.brivivio.mo2o.dalvivel.mine.helper.JoinPageDataHelper;
import com.brivivio.mo2o.dalvivel.mine.ui.widget.OYRecordView;

import java.util.HashMap;
import java.util.List;

public class JoinRecordTabFragment extends Mo2oTabFragment implements
        PageDataHelper.PageDataListener<OYRecordListEntity>, AdapterView.OnItemClickListener {

    private JoinRecordAdapter joinRecordAdapter;
    JoinPageDataHelper joinPageDataHelper;
    String userId;

    public static JoinRecordTabFragment newInstance(String userId) {
        JoinRecordTabFragment fragment = new JoinRecordTabFragment();
        Bundle bundle = new Bundle();
        // The user id is stored under the key "cateId", and onCreateOneTime reads it back with the
        // same key, so the two must change together.
        bundle.putString("cateId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateOneTime(Bundle bundle) {
        super.onCreateOneTime(bundle);
        setContentView(R.layout.fragment_join_record);
        // If the argument is missing, "0" is used as the user id.
        userId = getArguments().getString("cateId", "0");
        ListView mList = (ListView) findViewById(R.id.list);
        joinRecordAdapter = new JoinRecordAdapter();
        mList.setAdapter(joinRecordAdapter);
        mList.setOnItemClickListener(this);
        joinPageDataHelper = new JoinPageDataHelper(getContext());
        // The parameters, page window, listener and root view are all set before refresh, so the
        // first request already carries them. Paging starts at 1 with 10 records per page.
        joinPageDataHelper.setParams(userId, "0");//查询参与记录
        joinPageDataHelper.setStart(1);
        joinPageDataHelper.setCount(10);
        joinPageDataHelper.setPageDataListener(this);
        joinPageDataHelper.setRootView(getRootView());
        joinPageDataHelper.refresh();
        // onIn and onDestroy dereference timingManager, so they depend on this line having run.
        timingManager = new TimingManager();
        timingManager.start(OY_MINE_LIST_TIMEING);
    }

    @Override
    public void onRequest(List<OYRecordListEntity> datas, List<OYRecordListEntity> oldDatas) {
        joinRecordAdapter.setData(datas);
    }

    @Override
    public void onLoad(List<OYRecordListEntity> datas) {
        // Only redraws. datas is not handed to the adapter, so the rows shown are whatever list
        // onRequest last set.
        joinRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getResources().getString(R.string.the_last_page));
    }

    @Override
    public void onError(String msg) {
        // A null or empty message gives a generic network-error toast. Otherwise the server's text
        // is shown through showMsg.
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getResources().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OYRecordListEntity entity = (OYRecordListEntity) joinRecordAdapter.getItem(position);
        HashMap<String, String> mData = new HashMap<>();
        // The record's onedollarId is passed to the detail screen under the key "cateId".
        mData.put("cateId", entity.getOnedollarId());
        MainApplicationUtil.getActivityJumpManager().gotoOYActDetail(getContext(), mData);

    }

    class JoinRecordAdapter extends StandardAdapter {
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and otherwise creates an OYRecordView. The cast
            // assumes this list only recycles those views.
            OYRecordView view = (OYRecordView) ((convertView == null) ? new OYRecordView(parent.getContext()) : convertView);
            OYRecordListEntity listEntity = (OYRecordListEntity) getItem(position);
            // Writes the fragment's userId onto the shared entity each time a row binds, before
            // the view reads it.
            listEntity.setUserId(userId);
            view.setData(listEntity);
            return view;
        }
    }

    @Override
    protected void onIn() {
        super.onIn();
        // Restarts the timer under the same key each time onIn runs.
        timingManager.start(OY_MINE_LIST_TIMEING);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timingManager.stop();
    }

    public final static String OY_MINE_LIST_TIMEING = "OY_MINE_LIST_TIMEING";
    TimingManager timingManager;

    @Override
    protected void writePage() {
        // The first two arguments are left empty and only userId is passed.
        super.writePage("", "", userId);
    }
}
