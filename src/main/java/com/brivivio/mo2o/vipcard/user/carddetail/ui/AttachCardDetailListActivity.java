/*
 * Shows the details of the VIP cards attached to the current member as a list whose first row is a
 * summary header, plus a floating copy of the header's title bar that scrolls with the header and
 * then sticks to the top. onCreate wires the list, header and paging helper. onGlobalLayout
 * measures the header and places the floating title, and onMove, called from both scroll
 * listeners, moves it. The paging helper loads pages for the logged-in member id and reports back
 * through onRequest, onLoad, onEnd and onError.
 */
package com.brivivio.mo2o.vipcard.user.carddetail.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.anim.ViewUtils;
import appframe.widget.adapter.recyclerview.HeaderStandardAdapter;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.AttachcardDetailBinding;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.mine.staffcard.IscEntitiesBean;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity;
import com.brivivio.mo2o.databinding.ViewCardAttachedDetailHeadBinding;
import com.brivivio.mo2o.vipcard.staff.carddetail.helper.StaffCardDetailPageDataHelper;
import com.brivivio.mo2o.vipcard.user.carddetail.ui.widget.ItemAttachCardDetailView;
import com.nineoldandroids.view.ViewHelper;
import com.calrilor.pullrefreshview.layout.FlingLayout;

import java.util.List;

/**
 * 描述 关联的vip卡详情页面;
 */
public class AttachCardDetailListActivity extends Mo2oActivity implements ViewTreeObserver.OnGlobalLayoutListener, PageDataHelper.PageDataListener<IscEntitiesBean>{
    private AttachcardDetailBinding binding;
    private ViewCardAttachedDetailHeadBinding headBinding;
    AttachCardDetailAdapter attachCardDetailAdapter;
    private HeaderStandardAdapter headerStandardAdapter;
    /**
     * Reports how far the list has scrolled vertically; onMove subtracts this from the refresh
     * layout's offset.
     */
    private ViewUtils.ScrollGetter scrollGeter;
    //header 与标题栏高度的差值
    private int offsetHeigth;

    private StaffCardDetailPageDataHelper staffCardDetailPageDataHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= AttachcardDetailBinding.bind(LayoutInflater.from(this).inflate(R.layout.activity_attachcard_detail, null));
        setContentView(binding.getRoot());
        // Lets rows draw into the list's padding area while scrolling instead of being cut at the
        // padding edge.
        binding.list.setClipToPadding(false);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list without attaching, so the header gets RecyclerView layout
        // params; the header adapter adds it.
        headBinding = ViewCardAttachedDetailHeadBinding.bind(LayoutInflater.from(this).inflate(R.layout.view_card_attached_detail_head,binding.list,false));
        attachCardDetailAdapter = new AttachCardDetailAdapter();
        // Wrapping the item adapter puts the header at adapter position 0, which is what onMove's
        // "position < 1" check relies on.
        headerStandardAdapter = new HeaderStandardAdapter(attachCardDetailAdapter);
        headerStandardAdapter.addHeaderView(headBinding.getRoot());
        binding.list.setAdapter(headerStandardAdapter);
        // Both listeners call onMove, so the floating title follows normal list scrolling as well
        // as the refresh layout's pull movement.
        binding.list.addOnScrollListener(aScrollListener);
        binding.refreshLayout.setOnScrollListener(fScrollerListener);
        /**
         * 1,第一步使用下面这句代码去监听布局值绘制完成;
         * 2,用于去获取HeadBinding 和tabBinding 之间高度的差值;
         * 3,最终为了控制tabBinding 出现的位置,我们也要计算两者之间高度的差值;
         */
        headBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Created here in onCreate, before any layout pass can trigger onGlobalLayout and with it
        // onMove.
        scrollGeter= ViewUtils.createScrollGetter(binding.list);
        staffCardDetailPageDataHelper = new StaffCardDetailPageDataHelper(this);
        // The setters run before init, so the helper has the member id, first page 1, page size 10
        // and its listener when it starts.
        staffCardDetailPageDataHelper.setParams(LoginManager.getInstance(this).getUserInfosGeter().getMemberId());
        staffCardDetailPageDataHelper.setStart(1);
        staffCardDetailPageDataHelper.setCount(10);
        staffCardDetailPageDataHelper.setRootView(this);
        staffCardDetailPageDataHelper.setPageDataListener(this);
        staffCardDetailPageDataHelper.init();
    }

     //获取容器高度与tab 高度的差值 使用该值来控制tab 的显示
    @Override
    public void onGlobalLayout() {
        // Example: a header 300 px tall with a 60 px title gives an offset of 240, the distance
        // from the header's top to its title.
        offsetHeigth = headBinding.getRoot().getMeasuredHeight()-headBinding.attachCardDetailTitle.getMeasuredHeight();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.widgetAttachedCardDetailTitle.getLayoutParams();
        // With this margin the floating title sits exactly over the header's own title while the
        // list is unscrolled.
        layoutParams.topMargin = offsetHeigth;
        binding.widgetAttachedCardDetailTitle.setVisibility(View.VISIBLE);
        // Positions the title at once for the current scroll state, since no scroll event may
        // follow this layout.
        onMove();
    }


    /**
     * With offsetHeigth 240 and no pull, a scroll of 100 gives oy -100, so the title sits at 140.
     * A scroll of 300 gives -300, which is clamped to -240, pinning the title at the top. Pulling
     * the refresh layout down adds its offset, so the title moves down with the header.
     */
    private void onMove(){
        int oy = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.list.getLayoutManager();
        if(layoutManager != null){
            if(layoutManager.findFirstVisibleItemPosition()<1){
            // 第一个条目是head 布局
                oy = (int) (binding.refreshLayout.getOffset() - scrollGeter.getScrollY());
                // The clamp keeps the title from going above the top edge once the header has
                // scrolled past its title.
                if(oy < -offsetHeigth){
                    oy = -offsetHeigth;
                }

            }else{
                // When the header is no longer the first visible row, the scroll distance is
                // irrelevant and the title stays pinned.
                oy = -offsetHeigth;
            }
        }
        ViewHelper.setTranslationY(binding.widgetAttachedCardDetailTitle,oy);
    }

    private RecyclerView.OnScrollListener aScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onMove();
        }
    };
    private FlingLayout.OnScrollListener fScrollerListener=new FlingLayout.OnScrollListener() {
        @Override
        public void onScroll(FlingLayout parent, float moveY) {
            onMove();
        }

        @Override
        public void onScrollChange(FlingLayout parent, int newState) {

        }
    };

    @Override
    public void onRequest(List<IscEntitiesBean> data, List<IscEntitiesBean> items) {
        // Replaces the list contents with the full data set from the helper.
        headerStandardAdapter.setData(data);
        StaffCardDetailEntity mStaffCardDetailEntity = staffCardDetailPageDataHelper.getStaffCardDetailEntity();
        // Binds the summary the helper holds after the request to the header layout.
        headBinding.setStaffCardDetailEntity(mStaffCardDetailEntity);
    }

    @Override
    public void onLoad(List<IscEntitiesBean> items) {
        // Redraws every row after a further page arrives; the header adapter holds the list, so no
        // data is passed in.
        headerStandardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getString(R.string.the_last_page));
    }

    @Override
    public void onError(String msg) {
        // An empty or null message falls back to the generic network error text.
        if(TextUtils.isEmpty(msg)){
            showToastMsg(getString(R.string.NetWorkingError));
        }else{
            showMsg(msg);
        }
    }


    class AttachCardDetailAdapter extends StandardAdapter {
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // The cast works because onCreateViewHolder below creates only
            // ItemAttachCardDetailView rows.
            ItemAttachCardDetailView itemAttachCardDetailView = (ItemAttachCardDetailView) holder.itemView;
            itemAttachCardDetailView.setData((IscEntitiesBean) getItem(position));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemAttachCardDetailView itemAttachCardDetailView = new ItemAttachCardDetailView(parent.getContext());
                // Full width and wrap-content height, so each row spans the list and sizes to its
                // content.
                itemAttachCardDetailView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(itemAttachCardDetailView);
        }
    }
}
