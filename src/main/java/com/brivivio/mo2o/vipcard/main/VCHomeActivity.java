/*
 * Shows the VIP card home to staff users as a two-column grid: up to four header rows (card
 * header, exclusive sales, benefits, goods title) kept in the holders array, followed by paged
 * goods from GoodDetailListLoader. onCreate reads the user info, builds the recycler and loader,
 * and for staff runs loadGoodsFeed, which binds the card header, loads sales, then benefits, each
 * filling or clearing its slot in holders, and then loads the card goods. showItemsChanged sets
 * the goods-title slot by whether goods exist and pushes holders and items into the adapter.
 * Pull-to-refresh reloads user info and reruns the feed. A goods click opens the detail page with
 * a shared-element transition, and this activity is that transition's ViewLocator for finding the
 * matching row.
 */
package com.brivivio.mo2o.vipcard.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import androidx.databinding.DataBindingUtil;

import bolts.Continuation;
import bolts.Task;

import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.benefit.BenefitRedDotManager;
import app.account.login.UserLoginManager;
import h.f.a.d0.list.PageDataHelper;
import app.core.page.TitleBarActivity;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import app.binding.VipRefreshListBinding;
import app.goods.detail.action.CachedGoodsRequest;
import app.goods.transition.GoodsTransition;
import app.vipcard.home.VcHomeFloatDialog;
import app.goods.detaillist.GoodDetailListLoader;
import vipcard.home.holders.BenefitsHolder;
import vipcard.home.holders.CardHeaderHolder;
import vipcard.home.holders.ExclusiveHolder;
import vipcard.home.holders.GoodsItemHolder;
import vipcard.home.holders.GoodsTitleHolder;
import app.vipcard.dialog.UpgradeDialog;
import app.anim.GlobalLayoutHelper;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemClickListener;
import app.recycler.ItemViewHolder;
import app.recycler.ItemsAdapter;

import java.util.List;

/**
 * VIP home
 */
public class VCHomeActivity extends TitleBarActivity implements PageDataHelper.PageView<ItemGoodEntity>,
        ItemClickListener, GoodsTransition.ViewLocator {

    /**
     * Static accessor that the feed chain in loadGoodsFeed uses to start the benefits check.
     */
    public static Task<Object> getStaffCheckTask(VCHomeActivity page) {
        return page.checkThirdRow();
    }

    /**
     * Set in onCreate before super and cleared in onDestroy, so it is non-null only while this
     * page exists.
     */
    public static VCHomeActivity instance;
    public VipRefreshListBinding binding;
    public HeaderFooterAdapter adapter;
    public CardHeaderHolder topHolder;
    public ExclusiveHolder secondHolder;
    public BenefitsHolder thirdHolder;
    public GoodsTitleHolder fourthHolder;
    public UserInfosGeter userInfo;
    public GoodDetailListLoader presenter;
    /**
     * Set on the first goods click and cleared only in onResume, so repeated taps start at most
     * one transition.
     */
    public boolean clickLocked = false;
    /**
     * Header slots in display order: 0 card header, 1 exclusive sales, 2 benefits, 3 goods title;
     * slots 1 to 3 are set to null when their row has nothing to show.
     */
    public ItemViewHolder[] holders = new ItemViewHolder[4];

    public static void start(Context context) {
        UserLoginManager manager = UserLoginManager.getInstance(context);
        // A signed-out user gets the login prompt and the page is not started.
        if (!manager.isLoggedIn()) {
            UserLoginActivity.showLoginRequired(context);
            return;
        }
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(VCHomeActivity.class)));
    }

    @Override
    public void showItems(List<ItemGoodEntity> items) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the row of the given goods in the given colour, else the last row of that goods'
     * contiguous group, else -1; null items such as headers are skipped. Example: rows 4, 5 and 6
     * hold goods A in colours c1, c2, c3; asking for c2 stops at 5, asking for c9 moves through 6
     * and stops at the first other goods, giving 6.
     */
    public int findColorPosition(String goodId, String colorId) {
        int position = -1;
        int count = adapter.getItemCount();
        boolean startGroup = false;
        for (int i = 0; i < count; i ++) {
            ItemGoodEntity entity = (ItemGoodEntity) adapter.getItemAt(i);
            if (entity == null) continue;
            if (entity.getGoods_id().equalsIgnoreCase(goodId)) {
                startGroup = true;
                position = i;
                if (entity.getImg_color().equalsIgnoreCase(colorId)) break;
            } else if (startGroup) {
                break;
            }
        }
        return position;
    }

    public static void onCardGoodsLoaded(VCHomeActivity page) {
        page.loadCardGoods();
    }

    /**
     * The chain runs in fixed order on the UI thread: sales check, then benefits check, then the
     * card goods load. Each step is chained with continueWithTask or continueWith, so it runs
     * whatever the previous task's outcome.
     */
    public void loadGoodsFeed() {
        topHolder.bindData();
        checkSecondRow().continueWithTask(new Continuation<Object, Task<Object>>() {
            @Override
            public Task<Object> then(Task<Object> task) {
                return getStaffCheckTask(VCHomeActivity.this);
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) {
                onCardGoodsLoaded(VCHomeActivity.this);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Reloads the user info, then on the UI thread reruns the whole feed for staff users; the
     * refresh listener does not use the returned task.
     */
    public Task<Object> onRefresh() {
        return UserLoginManager.getInstance(this)
                .reloadUserInfo()
                .continueWith(new TaskHandler<UserLoginManager.LoginOutcome, Object>() {
                    @Override
                    public Object handle(TaskSnapshot<UserLoginManager.LoginOutcome> task) {
                        if (userInfo.isStaff())
                            loadGoodsFeed();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public final void initUserInfo() {
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
    }

    public final void initRecycler() {
        // Two spans, so goods rows fill two columns.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // init holders
        topHolder = new CardHeaderHolder(binding.recyclerView);
        secondHolder = new ExclusiveHolder(binding.recyclerView);
        thirdHolder = new BenefitsHolder(binding.recyclerView);
        fourthHolder = new GoodsTitleHolder(binding.recyclerView);
        // Only the card header is present at first; the sales, benefits and title checks fill
        // slots 1 to 3 later.
        holders[0] = topHolder;

        //init actual adapter
        adapter = new HeaderFooterAdapter<>(new GoodsAdapter());
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        adapter.setHeaders(holders);

        presenter = new GoodDetailListLoader(this);
        presenter.setPageView(this);
        presenter.bindActivity(this);
        presenter.setStartPage(1);
        presenter.setPageSize(20);
        // A pull-to-refresh gesture goes to this activity's onRefresh.
        presenter.setRefreshListener(new BaseHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh(BaseHeaderView layout) {
                VCHomeActivity.this.onRefresh();
            }
        });

        // Users who are not staff get only a toast, and nothing is loaded.
        if (userInfo.isStaff())
            loadGoodsFeed();
        else
            createToastDialog("暂无权限浏览此页面！");
    }

    /**
     * A true result from loadBenefits puts the benefits row in slot 2 and false clears it. The
     * change reaches the screen only at the next setHeaders call, in showItemsChanged or
     * onRestart.
     */
    public final Task<Object> checkThirdRow() {
        return thirdHolder.loadBenefits(userInfo.getMemberId())
                .continueWith(new Continuation<Boolean, Object>() {
                    @Override
                    public Object then(Task<Boolean> task) {
                        if (task.isCompleted()) {
                            if (task.getResult()) {
                                holders[2] = thirdHolder;
                            } else {
                                holders[2] = null;
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Same as checkThirdRow for slot 1, using the member id and the staff card's category id; the
     * user must have a staff card.
     */
    public final Task<Object> checkSecondRow() {
        return secondHolder.loadSales(userInfo.getMemberId(), userInfo.getStaff_card().getCat_id())
                .continueWith(new Continuation<Boolean, Object>() {
                    @Override
                    public Object then(Task<Boolean> task) {
                        if (task.isCompleted()) {
                            if (task.getResult()) {
                                holders[1] = secondHolder;
                            } else {
                                holders[1] = null;
                            }
                        }
                        return null;
                    }
                });
    }

    @Override
    public View getViewAt(int position) {
        // -1 comes from getPosition when no row matched.
        if (position == -1) return null;
        // findViewByPosition gives null for rows that are not laid out, so an off-screen row
        // yields null, not a picture view.
        View holder = binding.recyclerView.getLayoutManager().findViewByPosition(position);
        if (holder == null) return null;
        return holder.findViewById(R.id.simg_goods_pic);
    }

    @Override
    public int getPosition(Object object) {
        // The transition passes an ItemColorEntity; a found row is smooth-scrolled into view so
        // that getViewAt can later find its picture.
        ItemColorEntity target = (ItemColorEntity) object;
        String goodId = target.getGoods_id();
        String colorId = target.getImg_color();
        int position = findColorPosition(goodId, colorId);
        if (position >= 0) {
            binding.recyclerView.smoothScrollToPosition(position);
        }
        return position;
    }

    public final void loadCardGoods() {
        // The member id serves as the shop code and the staff card's card_goods_vcat_id as the
        // search text, and the goods list starts again from the first page.
        presenter.setShopCode(userInfo.getMemberId());
        presenter.setSearchText(userInfo.getStaff_card().getCard_goods_vcat_id());
        presenter.loadFirstPage();
    }

    /**
     * Runs once after the first global layout: it passes the card view's on-screen y coordinate to
     * the float dialog. When that dialog task ends, it rebinds the child user count and may show
     * the upgrade dialog.
     */
    public final void setupLayoutListener() {
        ViewTreeObserver observer = topHolder.getCardView().getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] locBuf = new int[2];
                topHolder.getCardView().getLocationOnScreen(locBuf);
                int bottom = locBuf[1];
                VcHomeFloatDialog.showIfNeeded(VCHomeActivity.this, bottom).continueWith(new Continuation<Boolean, Void>() {
                    @Override
                    public Void then(Task<Boolean> task) {
                        topHolder.bindChildUserNum();
                        UpgradeDialog.showIfEligible(VCHomeActivity.this);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
                // The observer is fetched again because the one captured earlier may no longer be
                // alive, and removing the listener makes this run only once.
                ViewTreeObserver observer = topHolder.getCardView().getViewTreeObserver();
                GlobalLayoutHelper.removeGlobalLayoutListener(observer, this);
            }
        });
    }

    @Override
    public void showErrorMessage(String message) {
        setCancelableDialogs(false);
        if (TextUtils.isEmpty(message)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(message);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The lock is set before the checks, so a null item also keeps clicks locked until the
        // next onResume.
        if (clickLocked) return;
        clickLocked = true;
        if (adapter != null) {
            Object object = adapter.getItemAt(position);
            if (object == null) return;

            ItemGoodEntity selectGoodEntity = (ItemGoodEntity) object;
            // The loader's item details are cached for the detail page before it opens.
            CachedGoodsRequest.cacheItems(presenter.getItemDetails());

            Intent intent = new Intent();
            intent.putExtra("functype", FuncType.VC);
            intent.putExtra("goodsIndexId", selectGoodEntity.getGoods_id());
            intent.putExtra("colorIndexId", selectGoodEntity.getImg_color());

            ImageView sharedView = (ImageView) view.findViewById(R.id.simg_goods_pic);
            // This activity is the view locator, so getPosition and getViewAt find the row to
            // animate back to.
            GoodsTransition transition = GoodsTransition.create(this);
            transition.setViewLocator(this);
            transition.startWithTransition(sharedView, intent);
        }
    }

    @Override
    public void showItemsChanged(List<ItemGoodEntity> items, List<ItemGoodEntity> lastItems) {
        // The goods title row appears only when there are goods. Headers are set before items so
        // that the results of the sales and benefits checks show up together with the new page.
        if (items != null && !items.isEmpty()) {
            holders[3] = fourthHolder;
        } else {
            holders[3] = null;
        }
        adapter.setHeaders(holders);
        adapter.setItems(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // instance is set before super.onCreate so that it is already available during the rest of
        // startup.
        instance = this;
        super.onCreate(savedInstanceState);
        findTitleItem("TITLE_BT_NEW");
        setSwipeEnabled(false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vc_home);
        BenefitRedDotManager.getInstance(this).setHasNewBenefit(false);

        // Order matters: initRecycler reads userInfo, and setupLayoutListener uses topHolder,
        // which initRecycler creates.
        initUserInfo();
        initRecycler();
        setupLayoutListener();
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is stopped while paused and restarted in onResume.
        topHolder.stopBanner();
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to the page rechecks the benefits and reapplies the headers on the UI
        // thread; the sales row is not rechecked here.
        checkThirdRow().continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) {
                adapter.setHeaders(holders);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        topHolder.bindData();
        topHolder.bindChildUserNum();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlocks goods clicks after returning from the detail page.
        clickLocked = false;
        topHolder.startBanner();
    }

    public class GoodsAdapter extends ItemsAdapter<GoodsItemHolder> {

        @Override
        public int getItemViewType(int position) {
            // Even positions get view type 1 and odd positions type 2 (0, 1, 2 gives 1, 2, 1);
            // GoodsItemHolder is built with that type.
            return position % 2 == 0 ? 1 : 2;
        }

        @Override
        public GoodsItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GoodsItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(GoodsItemHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.bind((ItemGoodEntity) itemAt(position));
        }
    }
}
