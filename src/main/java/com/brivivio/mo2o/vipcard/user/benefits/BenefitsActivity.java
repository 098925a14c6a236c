/*
 * Shows a member's card benefits as a vertical list under a header that displays the benefit
 * count. The activity is the view half of a presenter pair: on each resume it asks the presenter
 * to load data, and the presenter calls back into setListData, notifyData and setBenefitsCount.
 * The header is added to a HeaderStandardAdapter wrapping BenefitsAdapter, so it scrolls with the
 * rows and is hidden together with them.
 */
package com.brivivio.mo2o.vipcard.user.benefits;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import appframe.widget.adapter.recyclerview.HeaderStandardAdapter;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsEntity;
import com.brivivio.mo2o.vipcard.user.benefits.widget.BenefitsHeader;
import com.brivivio.mo2o.vipcard.user.benefits.widget.BenefitsItemView;

import java.util.List;

public class BenefitsActivity extends Mo2oActivity<BenefitsCantract.BenefitsPresenter> implements BenefitsCantract.BenefitsViewImpt {
    private HeaderStandardAdapter headerStandardAdapter;
    private RecyclerView recyclerView;
    private View refreshLayout;
    private BenefitsHeader benefitsHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPresenter(new BenefitsPresenter());
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_benefits;
    }

    @Override
    public void setViewVisibility(int viewVisibility) {
        // refreshLayout is only set in onInitView, so calls arriving before that are ignored
        // instead of throwing.
        if (refreshLayout != null)
            refreshLayout.setVisibility(viewVisibility);
    }

    @Override
    public void onInitView() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        refreshLayout = findViewById(R.id.refreshLayout);
        headerStandardAdapter =new HeaderStandardAdapter(new BenefitsAdapter());
        benefitsHeader=new BenefitsHeader(this);
        benefitsHeader.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        headerStandardAdapter.addHeaderView(benefitsHeader);
        recyclerView.setAdapter(headerStandardAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so the list reloads each time the screen
        // returns to the foreground.
        presenter.onActivityResume();
    }

    @Override
    public View getRefreshRoot() {
        // Same view as refreshLayout, looked up again by id; the presenter passes it to the page
        // helper as its root view.
        return findViewById(R.id.refreshLayout);
    }

    @Override
    public void setListData(List<?> datas) {
        // Null or empty data makes the list INVISIBLE, which also hides the count header because
        // the header is a row of this list.
        if (datas==null||datas.isEmpty()){
            recyclerView.setVisibility(View.INVISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        headerStandardAdapter.setData(datas);
    }

    @Override
    public void notifyData() {
        // The presenter calls this after a further page loads; it passes no items and redraws from
        // the list the adapter already holds.
        headerStandardAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBenefitsCount(String benefitsCount) {
        benefitsHeader.setBenefitsCount(benefitsCount);
    }

    class BenefitsAdapter extends StandardAdapter {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BenefitsItemView item=new BenefitsItemView(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
            return new StandardAdapter.ItemViewHolder(item);
        }
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            BenefitsItemView benefitsItemView=(BenefitsItemView) holder.itemView;
            // Items must be BenefitsEntity, or this cast throws ClassCastException.
            benefitsItemView.setData((BenefitsEntity) getItem(position));
        }
    }
}
