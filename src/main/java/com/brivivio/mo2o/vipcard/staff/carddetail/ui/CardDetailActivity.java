/*
 * Screen listing staff card credit details in a RecyclerView inside a FlingLayout, with an
 * SCDetailHeader as the list's header and a separate floating title view laid over it. When the
 * header is laid out, the title's top margin is set to the header's offset height, and onMove
 * translates the title by the fling offset minus the list's scroll, clamped so it stops at the
 * top. Both the list and the fling layout call onMove on every scroll. The presenter is created
 * after all views exist and fills the adapter and header through the two getters.
 */
package com.brivivio.mo2o.vipcard.staff.carddetail.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.anim.ViewUtils;
import appframe.widget.adapter.recyclerview.HeaderStandardAdapter;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_model.mine.staffcard.IscEntitiesBean;
import com.brivivio.mo2o.vipcard.staff.carddetail.StaffCardDetailPresenter;
import com.brivivio.mo2o.vipcard.staff.carddetail.ui.widget.ItemCardDetail;
import com.brivivio.mo2o.vipcard.staff.carddetail.ui.widget.SCDetailHeader;
import com.brivivio.mo2o.vipcard.staff.carddetail.ui.widget.SCDetailTitle;
import com.nineoldandroids.view.ViewHelper;
import com.calrilor.pullrefreshview.layout.FlingLayout;

public class CardDetailActivity extends Mo2oActivity implements ViewTreeObserver.OnGlobalLayoutListener{

    private FlingLayout flingLayout;
    private SCDetailHeader detailHeader;
    private SCDetailTitle scDetailTitle;
    private RecyclerView recyclerView;
    private HeaderStandardAdapter headerStandardAdapter;
    private ViewUtils.ScrollGetter scrollGeter;
    /**
     * Header height minus its title bar height, refreshed in onGlobalLayout; it stays 0 until the
     * header's first layout.
     */
    private int offsetHeigth;

    public HeaderStandardAdapter getHeaderStandardAdapter() {
        return headerStandardAdapter;
    }

    public SCDetailHeader getDetailHeader() {
        return detailHeader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        initView();
    }

    private void initView() {
        flingLayout = (FlingLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setClipToPadding(false);
        detailHeader = new SCDetailHeader(this);
        scDetailTitle = (SCDetailTitle) findViewById(R.id.sc_detail_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // onMove treats list position 0 as the header added here, so the header must stay first.
        headerStandardAdapter=new HeaderStandardAdapter(new CardDetailAdapter());
        headerStandardAdapter.addHeaderView(detailHeader);
        recyclerView.setAdapter(headerStandardAdapter);

        recyclerView.addOnScrollListener(aScrollListener);
        flingLayout.setOnScrollListener(fScrollerListener);
        // This listener is never removed, so the margin and position are recalculated after every
        // layout pass of the header.
        detailHeader.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Supplies the list's current vertical scroll for onMove.
        scrollGeter=ViewUtils.createScrollGetter(recyclerView);

        // Created last because its callbacks call getHeaderStandardAdapter and getDetailHeader,
        // which must already be set.
        StaffCardDetailPresenter staffCardDetailPresenter = new StaffCardDetailPresenter(this);
        staffCardDetailPresenter.onActivityCreate();
    }

    @Override
    public void onGlobalLayout() {
        // Example: header measured 600 px with a 120 px bar gives 480, so the title sits 480 px
        // below its parent's top.
        offsetHeigth = detailHeader.getOffsetHeigth();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scDetailTitle.getLayoutParams();
        layoutParams.topMargin=offsetHeigth;
        scDetailTitle.setVisibility(View.VISIBLE);
        // Places the title right away instead of waiting for the next scroll.
        onMove();
    }
    // Moves the floating title with the header, pinning it at the top once the header scrolls away
    private void onMove() {
        LinearLayoutManager layoutManager=(LinearLayoutManager) recyclerView.getLayoutManager();
        // near stays 0, leaving the title untranslated, if the list has no layout manager.
        int near=0;
        if(layoutManager!=null){
            if(layoutManager.findFirstVisibleItemPosition()<1){
                // Example with offsetHeigth 480 and fling offset 0: scrollY 200 gives -200, so the
                // title moves up with the header; scrollY 600 gives -600, clamped to -480 below.
                near=(int) (flingLayout.getOffset()-scrollGeter.getScrollY());
                if (near < -offsetHeigth){
                    near=-offsetHeigth;
                }
            }else{
                // Once the header is fully off screen the title is pinned at -offsetHeigth.
                near=-offsetHeigth;
            }
        }
        ViewHelper.setTranslationY(scDetailTitle , near);
    }
    /**
     * Pulling the fling layout moves the whole list, header included, so the title must follow it
     * too.
     */
    private FlingLayout.OnScrollListener fScrollerListener=new FlingLayout.OnScrollListener() {
        @Override
        public void onScroll(FlingLayout refreshLayout, float scrollY) {
            onMove();
        }
        @Override
        public void onScrollChange(FlingLayout refreshLayout, int orientation) {
        }
    };
    private RecyclerView.OnScrollListener aScrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onMove();
        }
    };
    /**
     * Inner adapter that builds an ItemCardDetail for every data row and binds an IscEntitiesBean
     * to it.
     */
    class CardDetailAdapter extends StandardAdapter{
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemCardDetail itemCardDetail = new ItemCardDetail(parent.getContext());
            // Rows are built in code, not inflated into the parent, so they need explicit list
            // layout params to span the full width.
            itemCardDetail.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(itemCardDetail);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ItemCardDetail itemCardDetail= (ItemCardDetail) holder.itemView;
            // The cast holds because the presenter sets this adapter's data from a
            // List<IscEntitiesBean>.
            IscEntitiesBean iscEntitiesBean= (IscEntitiesBean) getItem(position);
            itemCardDetail.setData(iscEntitiesBean);
        }
    }
}
