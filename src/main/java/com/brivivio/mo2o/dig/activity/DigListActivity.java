/*
 * Lists goods in a two-column grid with a news banner and an empty-state view above them, fed page
 * by page by HomeGoodsListLoader. The loader starts at page 1 with 30 items per page, and every
 * resume reloads from the first page. Tapping an item shows a toast or opens its details,
 * depending on its one-dollar status. Each time the items change, up to two one-time guide popups
 * can be anchored to the grid's third child view; FirstInHelper keys decide whether each one
 * shows, and scrolling is frozen while a popup is visible. A pre-draw listener keeps the overlay
 * just below the banner's background line as the list scrolls.
 */
package com.brivivio.mo2o.dig.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dig.HomeShareInfosEntity;
import com.brivivio.mo2o.core_model.dig.HomeShareInfosResult;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;

import androidx.databinding.DataBindingUtil;

import app.core.ui.common.json.JsonUtils;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemClickListener;
import app.recycler.ItemsAdapter;
import appframe.utils.SDKVersionHelper;

import bolts.Task;

import app.databinding.ToolBarLayoutBinding;
import app.util2.TimingManager;
import app.core.MainApplication;
import h.f.a.d0.list.PageDataHelper;
import app.api.ApiClient;
import app.api.url.ShareUrls;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.util3.FirstInHelper;
import app.task.StringContinuation;
import h.f.a.f0.adapter.HomeGoodsAdapter;
import app.dig.loader.HomeGoodsListLoader;
import app.dig.view.EmptyTipView;
import app.dig.view.NewsBannerView;
import app.dialog2.ShareDialog3;
import app.popup2.Anchor;
import app.popup2.Popup;
import app.popup2.PopupItem;
import app.view.anim.ViewAnimUtils;

import java.util.List;

public class DigListActivity extends TitleBarActivity
        implements PageDataHelper.PageView<ItemHomeGoodsEntity>  {

    public ToolBarLayoutBinding binding;
    public NewsBannerView headerView;

    /**
     * Created in setListeners and first told to load in onResume; onCreate runs before onResume,
     * so it is always set by then.
     */
    public HomeGoodsListLoader presenter;

    /**
     * Started in onResume and stopped in onPause, so it only runs while the screen is in the
     * foreground.
     */
    public TimingManager statsTracker;

    public EmptyTipView emptyView;

    public HeaderFooterAdapter adapter;

    /**
     * Kept as the custom subclass so the guide popups can switch vertical scrolling off and on.
     */
    public MyGridLayoutManager layoutManager;

    //第一次引导
    public boolean firstGuidePending = true;
    //回地图引导
    public boolean secondGuidePending = true;
    /**
     * Holds at most one visible guide; dismissGuide closes it and sets this back to null.
     */
    public Popup currentGuide = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before setListeners, which attaches the click listener to the adapter created
        // here.
        initViews();

        setListeners();
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause and restarted in onResume, so the banner and the timer run
        // only while the screen is visible.
        headerView.stop();
        statsTracker.stop();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        statsTracker.start();

        headerView.start();

        UserLoginManager.getInstance(this)
                .refreshCurrencyAmount();

        // Reloading on every resume means the list is refreshed after the user comes back from a
        // details screen.
        presenter.loadFirstPage();
    }

    public final void setListeners() {

        binding.toolBar.setThirdItem(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigShareListActivity.start(DigListActivity.this, "0", "0");
            }
        });
        // 设置右上角按钮
        binding.toolBar.setFourthItem(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigRecordActivity.start(DigListActivity.this);
            }
        });

        // 分享按钮
        binding.toolBar.setSecondItem(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFriends();
            }
        });

        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

                // Any item tap first closes a guide that is showing.
                hideGuide(DigListActivity.this);

                ItemHomeGoodsEntity item = (ItemHomeGoodsEntity) adapter.getItemAt(pos);

                if (item == null) {
                    return;
                }

                // Example: status "1" shows the probing toast, "2" opens DigDetailsActivty with
                // the item id, and anything else, including null, shows the "taken" toast.
                if ("1".equals(item.getOne_dollar_status())) {
                    // 开挖中
                    showToast("神坑探测中...");

                } else if ("2".equals(item.getOne_dollar_status())) {

                    // 进入详情页去挖新坑
                    DigDetailsActivty.start(DigListActivity.this, item.getId());

                } else {
                    showToast("被人挖走啦~\n下个坑有更多宝贝哦！");
                }
            }
        });

        presenter = new HomeGoodsListLoader(this);
        presenter.bindActivity(this);
        presenter.setPageView(this);
        // The paging settings are applied here, before onResume's first loadFirstPage call.
        presenter.setStartPage(1);
        presenter.setPageSize(30);

        statsTracker = new TimingManager();
        // The key under which this screen's timing is recorded.
        statsTracker.setTarget("DIG_LIST_TIMEING");
    }

    public final void initViews() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dig_list);

        ItemsAdapter itemsAdapter = new HomeGoodsAdapter();

        emptyView = new EmptyTipView(this);
        emptyView.setTextVisibility(View.GONE);
        emptyView.setImageResource(R.drawable.dig_list_empty_iv);
        itemsAdapter.setHeaderView(emptyView );

        adapter = new HeaderFooterAdapter<>(itemsAdapter);

        // Two columns per row.
        layoutManager = new MyGridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        headerView = new NewsBannerView(this);
        // The banner is added first, so it is the topmost header.
        adapter.addHeaderView(headerView);
        adapter.addHeaderView(emptyView);
        // The empty view starts hidden; attachView at the end of this method gives it the recycler
        // view and adapter.
        emptyView.setVisibility(View.GONE);

        // Runs before every frame, so the overlay follows scrolling. Example: if the line's top is
        // at y=300 with height 20, its bottom is at 320; with the container's top at 100, the
        // overlay moves down 220. Once the banner scrolls up past the container's top, the
        // negative value is clamped to 0.
        binding.recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int []location=new int[2];
                headerView.getBgLineView().getLocationOnScreen(location);
                location[1]+=headerView.getBgLineView().getHeight();

                int []location2=new int[2];
                getBinding(DigListActivity.this).container.getLocationOnScreen(location2);
                ViewAnimUtils.setTranslationY(getBinding(DigListActivity.this).overlay,Math.max(location[1]-location2[1],0));

                // Returning true lets the frame draw.
                return true;
            }
        });

        emptyView.attachView(binding.recyclerView, adapter);
    }

    /**
     * Static accessor used by the anonymous listeners to reach the binding.
     */
    public static ToolBarLayoutBinding getBinding(DigListActivity activity) {
        return activity.binding;
    }

    @Override
    public void showItems(List<ItemHomeGoodsEntity> items) {
        // The list argument is ignored; the adapter receives its items in showItemsChanged, and
        // this only refreshes it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMessage(String message) {
        // An empty or null message falls back to the app-wide network error; otherwise the text is
        // shown in a dialog.
        if (TextUtils.isEmpty(message)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(message);
        }
    }

    @Override
    public void showItemsChanged(List<ItemHomeGoodsEntity> items, List<ItemHomeGoodsEntity> newItems) {
        // Items are set before the guide checks, because both checks need a non-empty inner
        // adapter. The first guide is checked before the second; each guide's layout listener
        // calls hideGuide before showing, so whichever shows last replaces the other.
        adapter.setItems(items);

        showFirstGuideIfNeeded();

        showSecondGuideIfNeeded();
    }

    public final void  dismissGuide(){
        if (currentGuide != null) {
            currentGuide.dismiss();
            currentGuide = null;
        }
    }

    public static void hideGuide(DigListActivity activity) {
        activity.dismissGuide();
    }


    /**
     * Same flow as the prize share, but with the fixed dig page URL and the title left as
     * received; the dialog's result is not used.
     */
    private void shareToFriends() {

        ApiClient api = ApiClient.getInstance(this);

        api.getOneDollarHomeShareInfos()
                .continueWith(new StringContinuation<Object>() {

                    @Override
                    public Object onSuccess(String json) {

                        if (!TextUtils.isEmpty(json)) {

                            HomeShareInfosResult result =
                                    JsonUtils.fromJson(json, HomeShareInfosResult.class);

                            if (result.isSucceed()) {

                                HomeShareInfosEntity  shareEntity = result.getData();

                                String pageUrl =
                                        ShareUrls.digUrl();

                                String shareTitle = shareEntity.getShareTitle();

                                String shareContent = shareEntity.getShareContent();

                                String shareImage = shareEntity.getShareIcon();

                                ShareDialog3 shareDialog =
                                        new ShareDialog3(DigListActivity.this);

                                shareDialog.shareContent(
                                        shareTitle,
                                        shareContent,
                                        pageUrl,
                                        shareImage);
                            }
                        }

                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Shows the first guide once per activity instance, at most. While the inner list is empty
     * this returns with the flag still pending, so the next items change tries again. A false from
     * any of the three FirstInHelper checks clears the flag without showing anything, and a false
     * from the first check also skips the other two.
     */
    public void showFirstGuideIfNeeded() {

        if (!firstGuidePending) {
            return;
        }
        if (adapter.getInnerAdapter().getItemCount()<=0) {
            return;
        }
        //已经显示过了
        if (!FirstInHelper.checkAndMarkFirstIn("ShowDigFristGuide")){
            firstGuidePending=false;
            return;
        }
       if (!FirstInHelper.isFirstIn("ShowDigPlayGuide")){
           firstGuidePending=false;
            return;
        }
       if (!FirstInHelper.isFirstIn("ShowDigSecondGuide")){
           firstGuidePending=false;
           return;
       }



        // Cleared before waiting for layout, so this path starts at most one layout wait.
        firstGuidePending = false;

        // Scrolls to the top so that the third attached child, the popup's anchor, is near the
        // start of the list.
        binding.recyclerView.scrollToPosition(0);

        dismissGuide();
        // The start time bounds how long the layout listener keeps waiting for the anchor view.
        final long startTime = System.currentTimeMillis();


        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                final View targetView = getBinding(DigListActivity.this).recyclerView.getChildAt(2);

                if (targetView == null) {
                    // 检查是否超过2秒，如果超时则不再等待新视图加入
                    long time = System.currentTimeMillis() - startTime;
                    // Example: if layouts keep firing but no third child appears, the first layout
                    // after 2000 ms removes the listener and no guide is shown. The check only
                    // runs when a layout happens.
                    if (time > 2000) {
                        SDKVersionHelper.removeOnGlobalLayoutListener(getBinding(DigListActivity.this).recyclerView.getViewTreeObserver(), this);
                    }
                    return;
                }
                //找到了目标
                SDKVersionHelper.removeOnGlobalLayoutListener(getBinding(DigListActivity.this).recyclerView.getViewTreeObserver(), this);
                hideGuide(DigListActivity.this);


                Popup.Builder builder = new Popup.Builder(DigListActivity.this);
                builder.setBackgroundColor(getResources().getColor(R.color.translucence_cc));

                Anchor anchor = builder.addAnchor(targetView);
                anchor.addPopup(new Anchor.ItemFactory() {

                    @Override
                    public PopupItem createItem(Context context) {

                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.ic_dig_list_frist_guide);

                        PopupItem popupItem = new PopupItem(imageView);
                        popupItem.setHorizontal(1, 1);
                        popupItem.setVertical(0, Gravity.TOP);
                        return popupItem;
                    }
                });

                Popup popup = anchor.getBuilder().build();
                popup.setTouchMode(1);
                // The guide freezes scrolling while it is shown and restores it on dismiss, so the
                // anchor cannot move out from under the popup.
                popup.setOnDismissListener(new Popup.DismissListener() {
                    @Override
                    public void onShow() {
                        layoutManager.setScrollEnabled(false);
                    }

                    @Override
                    public void onDismiss() {
                        layoutManager.setScrollEnabled(true);
                    }
                });
                popup.show();

                // Stored so that item taps and later guides can dismiss it.
                currentGuide = popup;
            }
        });


    }
    /**
     * Unlike the first guide, a still-first-in "CanShowDigSecondGuide" returns without clearing
     * the pending flag, so every items change checks again until that key is no longer first-in.
     * "ShowDigSecondGuide" is marked before the popup is built, so a timeout waiting for the
     * anchor still counts as shown. The first guide also requires "ShowDigSecondGuide" to be
     * first-in, so once this guide runs, the first guide cannot show.
     */
    public void showSecondGuideIfNeeded(){
        if (!secondGuidePending) {
            return;
        }
        if (adapter.getInnerAdapter().getItemCount()<=0) {
            return;
        }
        //已经显示过了不显示
        if (!FirstInHelper.isFirstIn("ShowDigSecondGuide")){
            secondGuidePending=false;
            return;
        }
        if (FirstInHelper.isFirstIn("CanShowDigSecondGuide")) {
            return ;
        }
        FirstInHelper.markFirstIn("ShowDigSecondGuide");
        secondGuidePending = false;

        binding.recyclerView.scrollToPosition(0);

        dismissGuide();
        final long startTime = System.currentTimeMillis();


        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The same anchor, the third attached child, and the same 2000 ms limit as the
                // first guide.
                final View targetView = getBinding(DigListActivity.this).recyclerView.getChildAt(2);

                if (targetView == null) {
                    // 检查是否超过2秒，如果超时则不再等待新视图加入
                    long time = System.currentTimeMillis() - startTime;
                    if (time > 2000) {
                        SDKVersionHelper.removeOnGlobalLayoutListener(getBinding(DigListActivity.this).recyclerView.getViewTreeObserver(), this);
                    }
                    return;
                }
                //找到了目标
                SDKVersionHelper.removeOnGlobalLayoutListener(getBinding(DigListActivity.this).recyclerView.getViewTreeObserver(), this);
                hideGuide(DigListActivity.this);


                Popup.Builder builder = new Popup.Builder(DigListActivity.this);
                builder.setBackgroundColor(getResources().getColor(R.color.translucence_cc));

                Anchor anchor = builder.addAnchor(targetView);
                anchor.addPopup(new Anchor.ItemFactory() {
                    @Override
                    public PopupItem createItem(Context context) {

                        ImageView imageView =   new ImageView(context);
                        imageView.setImageResource(R.drawable.ic_dig_list_back_guide);

                        PopupItem popupItem = new PopupItem(imageView);
                        popupItem.setHorizontal(1, 1);
                        popupItem.setVertical(0, Gravity.TOP);
                        return popupItem;
                    }
                });

                Popup popup = anchor.getBuilder().build();
                popup.setTouchMode(1);
                // As with the first guide, scrolling is off while the popup is visible.
                popup.setOnDismissListener(new Popup.DismissListener() {
                    @Override
                    public void onShow() {
                        layoutManager.setScrollEnabled(false);

                    }

                    @Override
                    public void onDismiss() {
                        layoutManager.setScrollEnabled(true);
                    }
                });
                popup.show();

                currentGuide = popup;
            }
        });

    }



    /**
     * Inner, non-static class, so each instance is tied to its activity; only the scroll flag
     * differs from GridLayoutManager.
     */
    public class MyGridLayoutManager extends GridLayoutManager {

        public boolean scrollEnabled = true;

        public MyGridLayoutManager(Context context, int spanCount) {

            super(context, spanCount);
        }

        public void setScrollEnabled(boolean scrollEnabled) {

            this.scrollEnabled = scrollEnabled;
        }

        @Override
        public boolean canScrollVertically() {
            // Vertical scrolling needs both the flag and the base class's answer; setting the flag
            // to false blocks it.
            return  scrollEnabled && super.canScrollVertically();
        }
    }
}
