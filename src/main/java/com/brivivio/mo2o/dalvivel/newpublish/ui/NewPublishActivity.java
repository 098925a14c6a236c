/*
 * Hosts the new-publish list screen. onCreate inflates the layout, sets up a vertical RecyclerView
 * with the static adapter, creates the presenter and starts the first load. A TimingManager is
 * started under OY_NEWPUBLISH_LIST_TIMEING while the screen is resumed and stopped on pause, and
 * each row view registers its update listener under that same key.
 */
package com.brivivio.mo2o.dalvivel.newpublish.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.TimingManager;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewPublishEntity;
import com.brivivio.mo2o.dalvivel.newpublish.NewPublishPresenter;
import com.brivivio.mo2o.dalvivel.newpublish.ui.widget.NewPublishView;

public class NewPublishActivity extends Mo2oActivity {

    /**
     * Shared key used by timingManager.start here and by NewPublishView when it adds its listener
     * to NotifyManager.
     */
    public final static String OY_NEWPUBLISH_LIST_TIMEING="OY_NEWPUBLISH_LIST_TIMEING";
    private NewPublishAdapter newPublishAdapter;
    private TimingManager timingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_publish);
        initView();
    }

    private void initView() {
        NewPublishPresenter newPublishPresenter = new NewPublishPresenter(this);
        RecyclerView  recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        newPublishAdapter  = new NewPublishAdapter();
        recyclerView.setAdapter(newPublishAdapter);
        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Created before onResume runs, since onResume starts it unconditionally.
        timingManager = new TimingManager();

        // Order matters: the adapter must already exist because the presenter registers its click
        // listener on it here, and the presenter's helper is created here before getNetData uses
        // it.
        newPublishPresenter.onActivityCreate();
        newPublishPresenter.getNetData();
    }

    public NewPublishAdapter getNewPublishAdapter() {
        return newPublishAdapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        timingManager.start(OY_NEWPUBLISH_LIST_TIMEING);
    }

    @Override
    protected void onPause() {
        // Paired with the start in onResume, so the timer runs only while the screen is between
        // resume and pause.
        timingManager.stop();
        super.onPause();
    }

    /**
     * Adapter whose rows are always NewPublishView instances built in code; onBindViewHolder casts
     * itemView back to NewPublishView, so the two methods must stay in step if another view type
     * is added.
     */
    public static class NewPublishAdapter extends StandardAdapter {

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);

            ((NewPublishView) holder.itemView).setData((ItemNewPublishEntity) getItem(position));

        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NewPublishView newPublishView = new NewPublishView(parent.getContext());
            return new ItemViewHolder(newPublishView);
        }

    }
}
