/*
 * Shows a user's winning records in a paged list and reloads it whenever NotifyManager reports an
 * update for this class. onCreateOneTime reads userId and enable, sets up the adapter and a
 * JoinPageDataHelper with optype "1", starts the first refresh and registers onUpdateListener.
 * onDestroy removes that listener. Before binding a row, the adapter writes enable and userId onto
 * its record.
 */
package com.brivivio.mo2o.dalvivel.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListEntity;
import com.brivivio.mo2o.dalvivel.mine.helper.JoinPageDataHelper;
import com.brivivio.mo2o.dalvivel.mine.ui.widget.MelraTorView;

import java.util.List;

public class WinningRecordTabFragment extends Mo2oTabFragment implements
        PageDataHelper.PageDataListener<OYRecordListEntity> {
    private MelraTorAdapter winnRecordAdapter;
    JoinPageDataHelper joinPageDataHelper;
    String userId;
    private String enable;

    /**
     * Both values travel as bundle strings. A missing one falls back to "0" when read in
     * onCreateOneTime.
     */
    public static WinningRecordTabFragment newInstance(String userId, String enable) {
        WinningRecordTabFragment fragment = new WinningRecordTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("enable", enable);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateOneTime(Bundle bundle) {
        super.onCreateOneTime(bundle);
        setContentView(R.layout.fragment_winning_record);
        userId = getArguments().getString("userId", "0");
        enable = getArguments().getString("enable", "0");
        ListView mList = (ListView) findViewById(R.id.list);
        winnRecordAdapter = new MelraTorAdapter();
        mList.setAdapter(winnRecordAdapter);
        joinPageDataHelper = new JoinPageDataHelper(getContext());
        joinPageDataHelper.setParams(userId, "1");//查询中奖记录
        // Paging starts at 1 with 10 records per page. Everything is set before refresh so the
        // first request carries it.
        joinPageDataHelper.setStart(1);
        joinPageDataHelper.setCount(10);
        joinPageDataHelper.setPageDataListener(this);
        joinPageDataHelper.setRootView(getRootView());
        joinPageDataHelper.refresh();
        // The listener is registered under this class as key, while removal in onDestroy passes
        // only the listener instance.
        NotifyManager.addUpdateListener(WinningRecordTabFragment.class, onUpdateListener);

    }

    /**
     * The field initializer runs before onCreateOneTime, so the listener exists by the time it is
     * registered. Its refresh call depends on joinPageDataHelper, which is assigned earlier in
     * onCreateOneTime.
     */
    NotifyManager.OnUpdateUIListener onUpdateListener = new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object type, Object o) {
            joinPageDataHelper.refresh();
            // The payload is cast to String after the refresh has already started. A payload of
            // another type throws ClassCastException. The id is only logged.
            String orderId = (String) o;
            Log.i("orderrefff", "orderid=" + orderId);
        }
    };

    @Override
    public void onRequest(List<OYRecordListEntity> datas, List<OYRecordListEntity> oldDatas) {
        winnRecordAdapter.setData(datas);
    }

    @Override
    public void onLoad(List<OYRecordListEntity> datas) {
        // Only redraws. The rows shown come from the list last set by onRequest.
        winnRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getResources().getString(R.string.the_last_page));
    }

    @Override
    public void onError(String msg) {
        // A null or empty message gives a generic network-error toast. Otherwise the server's text
        // is shown.
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getResources().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }


    class MelraTorAdapter extends StandardAdapter {
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and otherwise creates a MelraTorView. The cast
            // assumes only those views are recycled.
            MelraTorView view = (MelraTorView) ((convertView == null) ? new MelraTorView(parent.getContext()) : convertView);
            OYRecordListEntity listEntity = (OYRecordListEntity) getItem(position);
            // Writes enable and userId onto the shared record each time a row binds, so the view
            // can read them in setData.
            listEntity.setEnable(enable);
            listEntity.setUserId(userId);
            view.setData(listEntity);
            return view;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so no further updates call refresh after the fragment is
        // destroyed.
        NotifyManager.removeUpdateListener(onUpdateListener);
    }

    @Override
    protected void writePage() {
        // The first two arguments are empty and userId is passed third.
        super.writePage("", "", userId);
    }
}
