/*
 * Lists the goods of one flash-sale issue in a two-column grid with a sale header, a background
 * image, a back-to-top button and an optional share tip bar. onCreate runs initData, initViews and
 * setupList in that order, because setupList needs both the parsed sale data and the views to
 * build the adapter and start SecsKillGoodListLoader. The loader sends pages back through
 * showItems, showItemsChanged and showErrorMessage. A share config request decides whether the tip
 * bar shows, and both the title share button and the tip bar call share. Tapping a good opens its
 * detail page with a shared-image transition, and getViewAt and getPosition let that transition
 * find a good's cell by position or by goods id and colour.
 */
package com.brivivio.mo2o.goods.discountsale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.core_model.utils.secskill.SKShareEntity;
import com.brivivio.mo2o.core_model.utils.secskill.SKShareResult;
import com.brivivio.mo2o.core_model.utils.secskill.SecsKillEntity;
import com.brivivio.mo2o.core_model.utils.secskill.SecsKillResult;

import bolts.Task;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.anim.ViewUtils;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemClickListener;

import app.core.ui.common.json.JsonUtils;
import app.core.FuncRouter;
import app.core.MainApplication;
import h.f.a.d0.list.PageDataHelper;
import app.core.page.TitleBarActivity;
import app.api.ApiClient;
import app.api.url.ShareUrls;
import app.account.login.UserLoginManager;
import app.task.StringContinuation;
import app.dialog2.ShareDialog3;
import app.goods.detail.action.CachedGoodsRequest;
import app.seckill.list.SecsKillGoodListLoader;
import app.seckill.view.SecsKillGoodAdapter;
import app.seckill.view.SecsKillHeaderView;
import app.goods.transition.GoodsTransition;

import java.util.List;

public class GoodsListLimitActivity extends TitleBarActivity implements GoodsTransition.ViewLocator,
        ItemClickListener, View.OnClickListener, PageDataHelper.PageView<ItemGoodEntity> {


    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public HeaderFooterAdapter adapter;
    public ImageView gotoTopImage;
    public ImageView bgImage;
    public SecsKillHeaderView headerData;
    public SecsKillGoodListLoader presenter;

    public UserInfosGeter userInfo;
    public SecsKillEntity secsKillEntity;
    public String cateId;
    public SKShareEntity shareEntity;
    public TextView tipsText;
    /**
     * True only while the share config supplied button text; otherwise the scroll listener ignores
     * the tip bar.
     */
    public boolean tipsVisible = false;
    /**
     * 50dp in pixels, set in initData. It is the list's top padding while the tip bar shows, and
     * the scroll depth above which the tip bar always returns.
     */
    public int tipsOffset;
    /**
     * Set on the first item tap and cleared in onResume, so repeated taps before the next page
     * opens start only one transition.
     */
    public boolean clickLocked = false;

    /**
     * Keeps its own shown flags and compares scroll depth with thresholds on each scroll event, so
     * animations fire only on a change of state.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public ViewUtils.ScrollGetter scrollHelper;
        // Two thirds of the screen height. For example, on a 1920px screen the top button appears
        // after scrolling past 1280px.
        public int threshold = DisplayUtils.getScreenHeight(MainApplication.getInstance()) * 2 / 3;
        public boolean topButtonShown = false;
        public boolean tipsShown = true;

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (scrollHelper == null) {
                // Created lazily on the first scroll from the RecyclerView that is scrolling.
                scrollHelper = ViewUtils.createScrollGetter(rv);
            }
            final int scrollY = scrollHelper.getScrollY();

            if (scrollY > threshold && !topButtonShown) {
                topButtonShown = true;
                AnimUtils.fadeInDefault(gotoTopImage);
                AnimUtils.scaleToAnimated(gotoTopImage, 1f, 300, 0, null);
            } else if (scrollY <= threshold && topButtonShown) {
                topButtonShown = false;
                AnimUtils.fadeOutDefault(gotoTopImage);
                AnimUtils.scaleToAnimated(gotoTopImage, 0f, 300, 0, null);
            }

            if (tipsVisible) {
                // Within tipsOffset of the top the tip always comes back. Elsewhere, a downward
                // move of more than 10px in one event hides it and an upward move of more than
                // 10px shows it; smaller moves change nothing.
                if (scrollY <= tipsOffset && !tipsShown) {
                    tipsShown = true;
                    AnimUtils.slideInFromBottomDefault(tipsText);
                } else if (dy > 10 && tipsShown) {
                    tipsShown = false;
                    AnimUtils.slideOutDownDefault(tipsText);
                } else if (dy < -10 && !tipsShown) {
                    tipsShown = true;
                    AnimUtils.slideInFromBottomDefault(tipsText);
                }
            }
        }
    };

    /**
     * Passes three extras; initData reads only "dataStr" and "cateId".
     */
    public static void start(Context context, String dataStr, String functype, String cateId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(GoodsListLimitActivity.class));
        intent.putExtra("dataStr", dataStr);
        intent.putExtra("functype", functype);
        intent.putExtra("cateId", cateId);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_limit);
        registerTitleButtons();
        // initData has to come before setupList, which reads secsKillEntity, userInfo and cateId.
        initData();
        initViews();
        setupList();
    }

    public final void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        gotoTopImage = ((ImageView) findViewById(R.id.goto_top));
        bgImage = ((ImageView) findViewById(R.id.bg_limit));
        tipsText = ((TextView) findViewById(R.id.tv_tips));
    }

    public final void registerTitleButtons() {
        findTitleItem("TITLE_BT_SHARE_IMG");
        findTitleItem("TITLE_BT_CART");
    }

    public final void setupList() {
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Uses 12px on the left and right and 50px below each cell, while the header at position 0
        // gets no offsets.
        recyclerView.addItemDecoration(new GoodsItemDecoration(12, 50));
        recyclerView.addOnScrollListener(scrollListener);
        headerData = new SecsKillHeaderView(this);
        headerData.setData(secsKillEntity);
        // The wrapper puts the header at position 0 ahead of the goods, so adapter positions used
        // elsewhere count the header.
        adapter = new HeaderFooterAdapter<>(new SecsKillGoodAdapter());
        adapter.setOnItemClickListener(this);
        adapter.addHeaderView(headerData);
        recyclerView.setAdapter(adapter);

        gotoTopImage.setOnClickListener(this);
        tipsText.setOnClickListener(this);

        setCancelableDialogs(true);

        ImageLoader.display(bgImage, secsKillEntity.get_end_pic_path());
        loadShareInfo();

        presenter = new SecsKillGoodListLoader(this);
        presenter.setPageView(this);
        presenter.bindActivity(this);
        // Pages are numbered from 1 with 20 goods each, using the member id as store id and cateId
        // as keyword.
        presenter.setStartPage(1);
        presenter.setPageSize(20);
        presenter.setStoreId(userInfo.getMemberId());
        presenter.setKeyword(cateId);
        presenter.loadFirstPage();
    }

    public void loadShareInfo() {
        ApiClient.getInstance(this).getSkShareConfig(cateId).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String itemDatas) {
                if (!TextUtils.isEmpty(itemDatas)) {
                    SKShareResult result = JsonUtils.fromJson(itemDatas, SKShareResult.class);
                    if (result.isSucceed()) {
                        List<SKShareEntity> datas = result.getData();
                        if (datas != null && !datas.isEmpty()) {
                            shareEntity = datas.get(0);
                            // An empty button text hides the tip bar and removes the list's top
                            // padding. Otherwise the text is shown and the list is padded by
                            // tipsOffset so the first rows are not covered.
                            if (TextUtils.isEmpty(shareEntity.get_share_button_text())) {
                                tipsText.setVisibility(View.GONE);
                                recyclerView.setPadding(0, 0, 0, 0);
                                tipsVisible = false;
                            } else {
                                tipsText.setVisibility(View.VISIBLE);
                                tipsText.setText(shareEntity.get_share_button_text());
                                recyclerView.setPadding(0, tipsOffset, 0, 0);
                                tipsVisible = true;
                            }
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void share() {
        if (shareEntity != null) {
            ShareDialog3 shareDialog = new ShareDialog3(this);
            UserInfosGeter userInfosGeter = UserLoginManager.getInstance(this)
                    .getUserInfosGeter();
            // Status "1" uses the start_ title, content, image and link; any other status uses the
            // plain share fields. Both links carry the issue id and the user's member id and user
            // code.
            if ("1".equals(secsKillEntity.get_stauts())) {
                String shareLink = ShareUrls.issueUrl(shareEntity.get_start_share_link(), secsKillEntity.get_issue_id(),
                        userInfosGeter.getMemberId(), userInfosGeter.getUser_code());
                shareDialog.shareContent(shareEntity.get_start_share_title(), shareEntity.get_start_share_content(),
                        shareLink, shareEntity.get_start_share_image());
            } else {
                String shareLink = ShareUrls.issueUrl(shareEntity.get_share_link(), secsKillEntity.get_issue_id(),
                        userInfosGeter.getMemberId(), userInfosGeter.getUser_code());
                shareDialog.shareContent(shareEntity.get_share_title(), shareEntity.get_share_content(),
                        shareLink, shareEntity.get_share_image());
            }
        }
    }

    public final void initData() {
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
        // Falls back to "0" when the intent has no cateId.
        cateId = getExtraString("cateId", "0");
        String dataStr = getExtraValue("dataStr");
        SecsKillResult data = JsonUtils.fromJson(dataStr, SecsKillResult.class);
        // As on the landing page, the payload must hold at least one sale, and only the first is
        // used.
        secsKillEntity = data.getData().get(0);
        tipsOffset = DisplayUtils.dpToPx(this, 50.0F);
    }

    @Override
    public View getViewAt(int position) {
        // Returns null for an unknown position or a cell that is not laid out, so callers must
        // handle a missing view.
        if (position == RecyclerView.NO_POSITION) return null;
        View view = layoutManager.findViewByPosition(position);
        if (view == null) return null;
        return view.findViewById(R.id.img_good);
    }

    @Override
    public void onTitleBarClick(View v, String tag) {
        if ("TITLE_BT_SHARE_IMG".equals(tag)) {
            share();
        }
        super.onTitleBarClick(v, tag);
    }

    @Override
    public void onDestroy() {
        GoodsTransition.clearState();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == gotoTopImage) {
            // From deep in the list it first jumps to position 20, so the animated scroll to the
            // top covers about 20 items rather than the whole list.
            if (layoutManager.findFirstVisibleItemPosition() > 30)
                recyclerView.scrollToPosition(20);
            recyclerView.smoothScrollToPosition(0);
        } else if (v == tipsText) {
            share();
        }
    }

    @Override
    public int getPosition(Object item) {
        ItemColorEntity itemColor = (ItemColorEntity) item;
        // Returns -1 when no good matches, and only a found index scrolls the grid.
        final int index = indexOfGood(itemColor.getGoods_id(), itemColor.getImg_color());
        if (index >= 0) {
            recyclerView.smoothScrollToPosition(index);
        }
        return index;
    }

    /**
     * Walks adapter positions in order and compares ignoring case. An exact goods id and colour
     * match wins at once. Otherwise it keeps the last position in the first run of rows with that
     * goods id and stops at the first different good after the run. For example, ids A,B,B,C
     * searched for B in a missing colour yield 2.
     */
    public int indexOfGood(String skuId, String imgColor) {
        int total = adapter.getItemCount();
        int index = -1;
        boolean goodsMatched = false;
        for (int i = 0; i < total; i++) {
            ItemGoodEntity item = (ItemGoodEntity) adapter.getItemAt(i);
            // Skips positions where getItemAt returns null, such as the header.
            if (item == null) continue;
            if (item.getGoods_id().equalsIgnoreCase(skuId)) {
                if (item.getImg_color().equalsIgnoreCase(imgColor)) {
                    index = i;
                    break;
                } else {
                    index = i;
                    goodsMatched = true;
                }
            } else if (goodsMatched) {
                break;
            }
        }
        return index;
    }

    @Override
    public void showErrorMessage(String msg) {
        setCancelableDialogs(false);
        // An empty message shows the app-wide network error instead of a dialog.
        if (TextUtils.isEmpty(msg))
            MainApplication.getInstance().showNetworkError();
        else
            createMessageDialog(msg);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (clickLocked) {
            return;
        }
        // The lock is taken before the checks, so even a tap on a position with no item keeps it
        // locked until onResume.
        clickLocked = true;
        if (adapter != null) {
            Object itemObj = adapter.getItemAt(position);
            if (itemObj != null) {
                ItemGoodEntity entity = (ItemGoodEntity) itemObj;
                // Caches the loader's detail list for the next page before it starts; the intent
                // carries the sale type and the tapped good's id and colour.
                CachedGoodsRequest.cacheItems(presenter.getDetailList());
                Intent intent = new Intent();
                intent.putExtra("functype", FuncType.SK);
                intent.putExtra("goodsIndexId", entity.getGoods_id());
                intent.putExtra("colorIndexId", entity.getImg_color());
                ImageView imageView = (ImageView) view.findViewById(R.id.img_good);
                GoodsTransition transition = GoodsTransition.create(this);
                transition.setViewLocator(this);
                transition.startWithTransition(imageView, intent);
            }
        }
    }

    @Override
    public void showItems(List<ItemGoodEntity> items) {
        if (items != null && !items.isEmpty()) {
            final int total = adapter.getItemCount();
            // items holds only the new page, which is already counted in the adapter. For example,
            // a total of 41 with 20 new items gives prevTotal 21, and with 2 columns the target is
            // 23, capped at the total.
            final int prevTotal = total - items.size();
            final int targetPosition = Math.min(layoutManager.getSpanCount() + prevTotal, total);
            adapter.notifyItemRangeInserted(prevTotal, items.size());
            // The 400ms delay lets the inserted rows lay out before the scroll starts.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(targetPosition);
                }
            }, 400);
        }
    }

    @Override
    public void showItemsChanged(List<ItemGoodEntity> items, List<ItemGoodEntity> oldItems) {
        setCancelableDialogs(false);
        // Scrolls a replaced list back to the top before the adapter receives the new items.
        recyclerView.scrollToPosition(0);
        adapter.setItems(items);
    }

    @Override
    public void onResume() {
        super.onResume();
        clickLocked = false;
    }

    public class GoodsItemDecoration extends RecyclerView.ItemDecoration {
        public int horizontalSpacing;
        public int verticalSpacing;

        public GoodsItemDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0, the header, gets a zero rect. Every other cell gets horizontal spacing
            // on both sides, vertical spacing below and none above.
            outRect.right = outRect.left = horizontalSpacing;
            outRect.bottom = verticalSpacing;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.top = 0;
            }
        }
    }
}
