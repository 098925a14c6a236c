/*
 * Lists the logged-in member's staff cards under a header view, pages them through
 * StaffCardManagerPageDataHelper and deletes a card after a confirmation dialog. initView wires
 * the adapter, both scroll listeners and the helper, and the helper then reports back through
 * onRequest, onLoad, onEnd and onError. A separate title view sits over the list: onGlobalLayout
 * reads the header's offset height into offsetHeigth, and every scroll or pull calls onMove, which
 * slides the title up with the header until it pins at the top. onResume reloads the list on every
 * resume after the first.
 */
package com.brivivio.mo2o.vipcard.staff.cardmanager.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import appframe.module.http.utils.HttpResult;
import appframe.utils.GsonUtil;
import app.anim.ViewUtils;
import appframe.widget.adapter.recyclerview.HeaderStandardAdapter;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardManageEntity;
import com.brivivio.mo2o.vipcard.staff.cardmanager.helper.StaffCardManagerPageDataHelper;
import com.brivivio.mo2o.vipcard.staff.cardmanager.ui.widget.ItemCardManager;
import com.brivivio.mo2o.vipcard.staff.cardmanager.ui.widget.SCManagerHeader;
import com.brivivio.mo2o.vipcard.staff.cardmanager.ui.widget.SCMangerTitle;
import com.brivivio.mo2o.vipcard.staff.other.dialog.DeleteStaffCardDialog;
import com.nineoldandroids.view.ViewHelper;
import com.calrilor.pullrefreshview.layout.FlingLayout;

import java.util.HashMap;
import java.util.List;

public class CardManagerActivity extends Mo2oActivity implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        PageDataHelper.PageDataListener<StaffCardManageEntity>,
        StandardAdapter.OnItemClickListener {

    private SCMangerTitle scMangerTitle;
    private SCManagerHeader scManagerHeader;
    private StaffCardManagerPageDataHelper staffCardManagerPageDataHelper;
    private RecyclerView recyclerView;

    private HeaderStandardAdapter headerStandardAdapter;
    private FlingLayout           flingLayout;
    private ViewUtils.ScrollGetter scrollGeter;

    /**
     * Header's offset height in pixels, copied in onGlobalLayout; it is both the title's top
     * margin and the furthest the title may move up. It stays 0 until the first layout pass.
     */
    private int offsetHeigth;

    /**
     * Pulling the FlingLayout changes its offset, which onMove adds to the title's position, so
     * the title follows the pull as well as list scrolling.
     */
    private FlingLayout.OnScrollListener fScrollerListener    = new FlingLayout.OnScrollListener() {
        @Override
        public void onScrollChange(FlingLayout pullLayout, int direction) {

        }

        @Override
        public void onScroll(FlingLayout pullLayout, float moveY) {
            onMove();
        }
    };

    private RecyclerView.OnScrollListener aOnScrollerListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onMove();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_card);

        initView();
        initEvent();
    }

    private void initEvent() {
        findViewById(R.id.btn_add_card).setOnClickListener(this);
    }


    private void initView() {
        flingLayout = (FlingLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setClipToPadding(false);

        scManagerHeader = new SCManagerHeader(this);
        scMangerTitle = (SCMangerTitle) findViewById(R.id.sc_manger_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        // Wraps the card adapter so the header view added next scrolls with the list ahead of the
        // card rows.
        headerStandardAdapter = new HeaderStandardAdapter(new staffCardMangerAdapter());
        headerStandardAdapter.addHeaderView(scManagerHeader);
        headerStandardAdapter.setItemClickListener(this);

        recyclerView.setAdapter(headerStandardAdapter);

        //添加滚动监听
        recyclerView.addOnScrollListener(aOnScrollerListener);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        flingLayout.setOnScrollListener(fScrollerListener);
        // The listener is never removed, so each layout of the header refreshes offsetHeigth and
        // reapplies the title's margin.
        scManagerHeader.getViewTreeObserver().addOnGlobalLayoutListener(this);

        scrollGeter = ViewUtils.createScrollGetter(recyclerView);

        staffCardManagerPageDataHelper = new StaffCardManagerPageDataHelper(this);
        staffCardManagerPageDataHelper.setParams(LoginManager.getInstance(this).getUserInfosGeter().getMemberId());
        // Paging starts at page 1 with 10 cards per request; the member id, root view and listener
        // are all set before init() so the helper has them from the start.
        staffCardManagerPageDataHelper.setStart(1);
        staffCardManagerPageDataHelper.setCount(10);
        staffCardManagerPageDataHelper.setRootView(this);
        staffCardManagerPageDataHelper.setPageDataListener(this);
        staffCardManagerPageDataHelper.init();

    }

    /**
     * Computes the title's vertical shift. Example with offsetHeigth 200: list scrolled 150 and no
     * pull gives 0 - 150 = -150, so the title sits 50 below its resting place's top edge; scrolled
     * 300 gives -300, clamped to -200, pinning it at the top; a 40 pixel pull at scroll 0 gives
     * +40. Once a card row is the first visible item the title is set to -200 directly. With no
     * layout manager the shift is 0.
     */
    private void onMove() {
        int oy = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if(layoutManager!=null){
            int itemPosition = layoutManager.findFirstVisibleItemPosition();
            if(itemPosition<1){
                oy = (int) (flingLayout.getOffset() - scrollGeter.getScrollY());

                if(oy<-offsetHeigth){
                    oy = -offsetHeigth;
                }
            }
            else {
                oy = -offsetHeigth;
            }
        }

        ViewHelper.setTranslationY(scMangerTitle,oy);
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();

        if (viewId == R.id.btn_add_card) {

            // An empty map is passed, so the add-card screen gets no extra parameters from here.
            HashMap<String,String> dataMap = new HashMap<>();

            MainApplicationUtil.getActivityJumpManager().gotoAddCard(this,dataMap);
        }
    }

    @Override
    public void onGlobalLayout() {

        // The header's height is known only after layout, so the title's top margin is set here
        // and the title is made visible only once it can be placed; onMove then applies the
        // current scroll.
        offsetHeigth = scManagerHeader.getOffsetHeigth();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scMangerTitle.getLayoutParams();

        layoutParams.setMargins(0,offsetHeigth,0,0);
        layoutParams.topMargin = offsetHeigth;

        scMangerTitle.setVisibility(View.VISIBLE);
        onMove();
    }

    @Override
    public void onRequest(List<StaffCardManageEntity> data, List<StaffCardManageEntity> items) {
        showLoading(false);
        // The card count comes from the info block the helper cached while parsing this response.
        scManagerHeader.setStaffCardNum(staffCardManagerPageDataHelper.getUserCatChildCount());
        headerStandardAdapter.setData(data);
    }

    @Override
    public void onLoad(List<StaffCardManageEntity> items) {
        // Only notifies the adapter, so new page rows appear only if the helper added them to the
        // list passed to setData.
        headerStandardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getResources().getString(R.string.the_last_page));
    }

    @Override
    public void onError(String msg) {
        // A blank server message falls back to the generic network error text.
        if(TextUtils.isEmpty(msg)){
            showToastMsg(getResources().getString(R.string.NetWorkingError));
        }
        else {
            showMsg(msg);
        }
    }

    @Override
    public void onItemClick(View v, final int position) {
        int viewId = v.getId();

        // In the rows built below, only the delete icon has the holder as its click listener.
        if (viewId == R.id.iv_card_delete) {

            String mobile = ((StaffCardManageEntity)headerStandardAdapter.getItem(position)).get_mobile_num();

            final DeleteStaffCardDialog deleteStaffCardDialog = new DeleteStaffCardDialog(this);

            String str = String.format("是否确认将%s的附属卡删除？",mobile);

            deleteStaffCardDialog.setDesc(str);

            // position is final so the confirm button deletes the row that was tapped, even though
            // this click arrives later.
            deleteStaffCardDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteStaffCardDialog.dismiss();
                    deleteCollect(position);
                }
            });
            deleteStaffCardDialog.show();
        }
    }

    class staffCardMangerAdapter extends StandardAdapter{
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemCardManager item = new ItemCardManager(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            View img = item.getCardDelete();
            ItemViewHolder itemViewHolder = new ItemViewHolder(item);
            // The holder itself handles the icon's clicks; onItemClick checks for this icon's id.
            img.setOnClickListener(itemViewHolder);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ItemCardManager item = (ItemCardManager) holder.itemView;
            StaffCardManageEntity entity = (StaffCardManageEntity) getItem(position);
            item.setData(entity);
        }
    }

    /**
     * Sends the delete request for the card at an adapter position. Example: position 3, with the
     * header ahead of the rows, maps to data index 2. A null entity sends id 0. On failure the
     * loading indicator is hidden here; on success it is left for onRequest to hide when the
     * refreshed list reports back.
     */
    public void deleteCollect(final int adapterPosition) {

        if(headerStandardAdapter.getItemCount()==0){
            return;
        }

        List<?> staffDatas = headerStandardAdapter.getData();
        // adapter positions include the header view
        int index = adapterPosition - 1;
        StaffCardManageEntity staffCardManageEntity = (StaffCardManageEntity) staffDatas.get(index);

        showLoading(true);

        int id = staffCardManageEntity!=null?staffCardManageEntity.get_id():0;
        Task<HttpResult<String>> postDeleteStaffCard = Mo2oRequestUtil.getInstance(this).postDeleteStaffCard(String.valueOf(id));

        // Runs on the UI thread executor because the callback shows toasts and changes views.
        postDeleteStaffCard.continueWith(new HttpStrContinuation<Object>() {
            @Override
            public Object httpThen(String content) throws Exception {
                if (content != null) {
                    ResultEntity resultEntity = GsonUtil.getObject(content, ResultEntity.class);
                    // On success the list is refreshed and the method returns before reaching the
                    // showLoading(false) call below.
                    if (resultEntity.isSucceed()) {
                        staffCardManagerPageDataHelper.refresh();
                        showToastMsg(getString(R.string.success_deleted));
                        return null;
                    } else {
                        showMsg(resultEntity.getMsg());
                    }
                }
                showLoading(false);
                return null;
            }
        },Task.UI_THREAD_EXECUTOR);

    }


    /**
     * Skips the first onResume because initView already started loading; later resumes, such as
     * returning from the add-card screen, reload the list.
     */
    boolean isFristLoad = true;
    @Override
    protected void onResume() {
        super.onResume();

        if(!isFristLoad) {
            staffCardManagerPageDataHelper.refresh();
        }

        isFristLoad = false;
    }
}
