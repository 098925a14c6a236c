/*
 * Shows a paged list of earlier entries for the id passed in under "cateId", loaded by
 * BefPublishPageDataHelper, which reports back through the PageDataListener methods here.
 * onRequest gives the first page to the adapter and fills a totals header from the first entry.
 * onLoad only asks the adapter to redraw, and onEnd and onError report through toasts. Tapping a
 * row opens the detail screen for that row's own id, passed on under the same "cateId" key.
 */
package com.brivivio.mo2o.dalvivel.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYBEfPublishEntity;
import com.brivivio.mo2o.dalvivel.act.ui.widget.ItemOYBefPublish;
import com.brivivio.mo2o.dalvivel.other.helper.BefPublishPageDataHelper;

import java.util.HashMap;
import java.util.List;

public class BeforePublishActivity extends Mo2oActivity implements PageDataHelper.PageDataListener<ItemOYBEfPublishEntity>, AdapterView.OnItemClickListener {

    ListView listView;

    BefPublishAdapter befPublishAdapter;

    private LinearLayout mBefPublTotalLl;
    private TextView mTotalAttendPeroid;
    private TextView mTotalAttendNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oy_bef_publish);
        String onedollarId = getData("cateId");
        listView = (ListView) findViewById(R.id.list);
        befPublishAdapter = new BefPublishAdapter();
        listView.setAdapter(befPublishAdapter);

        // The query id, start page 1, 10 items per request and this activity as listener are all
        // set before refresh() starts the first load.
        BefPublishPageDataHelper befPublishPageDataHelper = new BefPublishPageDataHelper(this);
        befPublishPageDataHelper.setParams(onedollarId);
        befPublishPageDataHelper.setStart(1);
        befPublishPageDataHelper.setCount(10);
        befPublishPageDataHelper.setPageDataListener(this);
        befPublishPageDataHelper.refresh();
        befPublishPageDataHelper.setRootView(this);
        initView();

        listView.setOnItemClickListener(this);
    }

    private void initView() {
        mTotalAttendPeroid = (TextView) findViewById(R.id.bef_publish_totalAttendProid);
        mTotalAttendNumber = (TextView) findViewById(R.id.bef_publish_totalAttendNumber);
        mBefPublTotalLl = (LinearLayout) findViewById(R.id.bef_publish_total);
    }

    @Override
    public void onRequest(List<ItemOYBEfPublishEntity> data, List<ItemOYBEfPublishEntity> models) {
        // The adapter gets the list even when it is null or empty, so the rows always match the
        // latest result.
        befPublishAdapter.setData(data);
        // Totals come only from the first entry. On a null or empty list the header is left as it
        // was, so a row shown by an earlier result is not hidden again.
        if (data != null && !data.isEmpty()) {
            mBefPublTotalLl.setVisibility(View.VISIBLE);
            mTotalAttendPeroid.setText(data.get(0).getTotalPeriod());
            mTotalAttendNumber.setText(data.get(0).getTotalPeriodAttendeeNumber());
        }
    }

    @Override
    public void onLoad(List<ItemOYBEfPublishEntity> data) {
        // Nothing is passed to the adapter here; it is only told to redraw the data it already
        // holds.
        befPublishAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getResources().getString(R.string.the_last_page));
    }

    @Override
    public void onError(String data) {
        // A null or empty message falls back to the generic network error text.
        if (TextUtils.isEmpty(data)) {
            showToastMsg( getResources().getString(R.string.NetWorkingError));
        } else {
            showToastMsg(data);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's entity comes from the adapter at the tapped position. Its getOnedollorId()
        // value becomes the "cateId" of the next screen.
        ItemOYBEfPublishEntity entity = (ItemOYBEfPublishEntity) befPublishAdapter.getItem(position);
        HashMap<String, String> mData = new HashMap<>();
        mData.put("cateId", entity.getOnedollorId());
        MainApplicationUtil.getActivityJumpManager().gotoOYActDetail(BeforePublishActivity.this,mData);
    }

    class BefPublishAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is cast straight back. This works because this adapter only
            // ever creates ItemOYBefPublish rows.
            ItemOYBefPublish itemOYBefPublish = (ItemOYBefPublish) (convertView == null ? new ItemOYBefPublish(parent.getContext()) : convertView);
            ItemOYBEfPublishEntity data = (ItemOYBEfPublishEntity) getItem(position);
            itemOYBefPublish.setData(data);
            return itemOYBefPublish;
        }
    }

}
