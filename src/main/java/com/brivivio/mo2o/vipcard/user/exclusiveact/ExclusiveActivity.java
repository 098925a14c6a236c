/*
 * Shows the signed-in user's sale activities as a list under a header that displays an activity
 * count, with all loading and navigation handed to an ExclusivePresenter. onInitView builds a
 * RecyclerView whose adapter wraps ExclusiveAdapter and carries the header view. Each onResume
 * asks the presenter to reload. The presenter then pushes results back through setListData,
 * notifyData and setExclusiveActCount. A tapped row is resolved to its item and returned to the
 * presenter through onItemClick.
 */
package com.brivivio.mo2o.vipcard.user.exclusiveact;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import appframe.widget.adapter.recyclerview.HeaderStandardAdapter;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.vipcard.user.exclusiveact.widget.ExclusiveAdapter;
import com.brivivio.mo2o.vipcard.user.exclusiveact.widget.ExclusiveHeader;

import java.util.List;

public class ExclusiveActivity extends Mo2oActivity<ExclusiveCantract.ExclusivePresenterImpt> implements ExclusiveCantract.ExclusiveViewImpt, StandardAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    /**
     * Package-visible and assigned in onInitView; getRefreshRoot looks the same id up again rather
     * than reading this field.
     */
    View refreshLayout;

    private ExclusiveHeader exclusiveHeader;

    private HeaderStandardAdapter headerStandardAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is assigned before super.onCreate, so it is already set if the base class
        // uses it while creating the screen.
        setPresenter(new ExclusivePresenter());
        super.onCreate(savedInstanceState);

    }

    /**
     * 得到布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_exclusive;
    }

    @Override
    public void setViewVisibility(int viewVisibility) {
        // Skips calls that arrive before onInitView has found the view.
        if (refreshLayout != null)
            refreshLayout.setVisibility(viewVisibility);
    }

    /**
     * 初始化view
     */
    @Override
    public void onInitView() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The header adapter wraps the row adapter, so positions it reports include the header as
        // well as the rows.
        headerStandardAdapter = new HeaderStandardAdapter(new ExclusiveAdapter());

        exclusiveHeader = new ExclusiveHeader(this);
        // A view built in code has no layout params, so full width and content height are set here
        // before it joins the list.
        exclusiveHeader.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        headerStandardAdapter.addHeaderView(exclusiveHeader);

        recyclerView.setAdapter(headerStandardAdapter);
        headerStandardAdapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onActivityResume();
    }

    @Override
    public View getRefreshRoot() {
        return this.findViewById(R.id.refreshLayout);
    }

    @Override
    public void setListData(final List<?> Lists) {
        // A null or empty list hides the RecyclerView with INVISIBLE, so it keeps its space; a
        // non-empty list shows it again.
        if(Lists != null && !Lists.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            //把列表隐藏
            recyclerView.setVisibility(View.INVISIBLE);
        }
        // The list is passed on unchanged, even when it is null or empty.
        headerStandardAdapter.setData(Lists);
    }

    @Override
    public void notifyData() {
        headerStandardAdapter.notifyDataSetChanged();
    }

    @Override
    public void setExclusiveActCount(String exclusiveActCount) {
        exclusiveHeader.setExclusiveCount(exclusiveActCount);
    }


    @Override
    public void onItemClick(View v, int position) {
        // The position is resolved by the same header adapter that laid out the rows, and the item
        // found there is what the presenter receives.
        presenter.onItemClick(headerStandardAdapter.getItem(position));
    }
}
