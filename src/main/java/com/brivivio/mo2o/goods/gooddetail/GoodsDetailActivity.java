/*
 * Shows a pageable list of goods, one page per goods, with a brand title bar, a name and code
 * overlay, an image point bar, a countdown view and a bottom purchase bar for the goods in view.
 * onCreate reads the launch extras, builds the title buttons, finds the views and wires the pager,
 * then starts the enter transition with GoodsDetailLoader.load handed to it as a callback. The
 * loader answers through onGoodsLoaded. Page changes go through selectGoods and bindColorEntity,
 * which keep colorEntity as the shared current colour that the share, inventory and customer
 * actions read. Zoom and image callbacks from the primary page drive lockBottom, unlockBottom and
 * refreshImgType, which slide the overlays in or out.
 */
package com.brivivio.mo2o.goods.gooddetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import appframe.view.SmoothImageView;
import appframe.view.viewpager.YBViewPager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.gooddetail.widget.ColorItemBox;
import com.brivivio.mo2o.goods.gooddetail.widget.GoodBottomView;
import com.brivivio.mo2o.goods.gooddetail.widget.GoodImgPointBar;
import com.brivivio.mo2o.goods.gooddetail.widget.GoodsCDView;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.othermodel.customer.CustomerActivity;

import app.util2.EventBus;
import app.core.ui.common.json.JsonUtils;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.account.login.UserLoginManager;
import app.api.url.ShareUrls;
import app.config.ConfigManager;
import app.visitlog.VisitLogManager;
import app.customer.service.CustomerChatPresenter;
import app.goods.detail.action.GoodsDetailLoader;
import app.goods.size.BrandTitleBar;
import app.goods.size.ColorDetailView;
import app.goods.size.GoodsImagePager;
import app.goods.transition.GoodsTransition;
import app.popup.ItemMenuPopup;
import app.dialog2.ShareDialog3;

import ui.adapter.ListPagerAdapter;
import app.anim.AnimUtils;
import app.anim.DisplayUtils;

import java.util.List;

public class GoodsDetailActivity extends TitleBarActivity implements
        ViewPager.OnPageChangeListener, GoodsImagePager.PageStatusListener,
        ColorItemBox.OnItemChangeListener
{
    /** 颜色 */
    public ItemColorEntity colorEntity;

    /** 底部视图 */
    public GoodBottomView bottomView;

    /** 点块 */
    public GoodImgPointBar pointBar;

    /** 上次的图片显示类型 */
    public int lastImgType = -1;

    /** 是否加锁底部标题栏 */
    public boolean isBottomLocked = false;

    /** 主视图 */
    public YBViewPager viewPager;

    /** 显示图片 */
    public SmoothImageView smoothImage;

    /** 大图过渡动画 */
    public GoodsTransition smoothHelper;

    /** 商品名 */
    public View goodsNameBox;

    /** 商品名 */
    public TextView goodsNameText;

    /** 商品编码 */
    public TextView goodsSnText;

    /** 热销角标 */
    public View hotTagView;

    /** 立即抢购（限时） */
    public View limitTagView;

    /** 品牌标题栏 */
    public BrandTitleBar headerView;

    /** 是否首次加载 */
    public boolean isFirstLoad = true;

    /**
     * Static accessors used by the anonymous listeners below; getColorEntity returns null until
     * bindColorEntity has run once.
     */
    public static ItemColorEntity getColorEntity(GoodsDetailActivity goodsDetailActivity) {
        return goodsDetailActivity.colorEntity;
    }

    public static YBViewPager getViewPager(GoodsDetailActivity goodsDetailActivity) {
        return goodsDetailActivity.viewPager;
    }

    public static GoodBottomView getBottomView(GoodsDetailActivity goodsDetailActivity) {
        return goodsDetailActivity.bottomView;
    }

    /**
     * 从4进来的
     */
    public static void startFromProductSn(Context context, String productSn, String goodsIndexId, String colorIndexId) {
        // The starters differ only in the goodsFromType value and one extra: type 4 passes
        // productSn, while types 3, 5 and 7 pass cateId. The target class is resolved through
        // FuncRouter.resolveRedirect rather than used directly.
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(GoodsDetailActivity.class));
        intent.putExtra("goodsFromType", "4");
        intent.putExtra("productSn", productSn);
        intent.putExtra("goodsIndexId", goodsIndexId);
        intent.putExtra("colorIndexId", colorIndexId);
        context.startActivity(intent);
    }

    /**
     * 从3进来的
     */
    public static void startFromType3(Context context, String cateId, String goodsIndexId, String colorIndexId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(GoodsDetailActivity.class));
        intent.putExtra("goodsFromType", "3");
        intent.putExtra("goodsIndexId", goodsIndexId);
        intent.putExtra("colorIndexId", colorIndexId);
        intent.putExtra("cateId", cateId);
        context.startActivity(intent);
    }

    /**
     * 从5进来的
     */
    public static void startFromType5(Context context, String cateId, String goodsIndexId, String colorIndexId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(GoodsDetailActivity.class));
        intent.putExtra("goodsFromType", "5");
        intent.putExtra("goodsIndexId", goodsIndexId);
        intent.putExtra("colorIndexId", colorIndexId);
        intent.putExtra("cateId", cateId);
        context.startActivity(intent);
    }

    /**
     * 从7进来的
     */
    public static void startFromType7(Context context, String cateId, String goodsIndexId, String colorIndexId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(GoodsDetailActivity.class));
        intent.putExtra("goodsFromType", "7");
        intent.putExtra("goodsIndexId", goodsIndexId);
        intent.putExtra("colorIndexId", colorIndexId);
        intent.putExtra("cateId", cateId);
        context.startActivity(intent);
    }

    // 商品来源类型
    public String fromType = "1";

    /**
     * Built in initViewPager with fromType, so readIntentArgs must run before it.
     */
    public GoodsDetailLoader presenter;

    public ColorPagerAdapter pagerAdapter;

    public String funcType;

    /**
     * "-1" is what readIntentArgs stores when no id extra was passed; onGoodsLoaded then opens the
     * first goods instead of searching for a match.
     */
    public String goodsIndexId = "";
    public String colorIndexId = "";
    public List<ItemGoodDetailEntity> goodsList;

    /**
     * Index in goodsList of the goods on screen; onGoodsLoaded resets it and selectGoods updates
     * it.
     */
    public int currentIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is installed and hidden before setContentView. readIntentArgs runs before
        // initTitleButtons and initViewPager because they read funcType and fromType. findViews
        // runs before initViewPager because initViewPager uses the found views.
        setTitleBar(headerView = new BrandTitleBar(this));
        headerView.setTitleBarShown(false, false);
        setContentView(R.layout.activity_goods_detail);
        readIntentArgs();
        initTitleButtons();
        findViews();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        // Undoes the subscribe in initViewPager so the listener does not stay registered after the
        // activity is destroyed.
        EventBus.unsubscribe("LOGIN_STATUS_CHANGE", loginListener);
        super.onDestroy();
    }

    public final void readIntentArgs() {
        // functype defaults to FuncType.CA. A GOOD function type forces source type "5" and
        // ignores goodsFromType; otherwise goodsFromType is used, with "1" as the default.
        // Example: functype GOOD with goodsFromType "3" gives fromType "5".
        funcType = getExtraString("functype", FuncType.CA);
        if (FuncType.GOOD.equalsIgnoreCase(funcType)) {
            fromType = "5";
        } else {
            fromType = getExtraString("goodsFromType", "1");
        }
        goodsIndexId = getExtraString("goodsIndexId", "-1");
        colorIndexId = getExtraString("colorIndexId", "-1");
    }

    public final void initViewPager() {
        smoothHelper = GoodsTransition.create(this);
        goodsNameBox.setPadding(0, headerView.getTheoryHeigth(), 0, 0);

        presenter = new GoodsDetailLoader(this, fromType);
        pagerAdapter = new ColorPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // 20 dp gap between goods pages, converted to pixels for this screen.
        viewPager.setPageMargin(DisplayUtils.dpToPx(this, 20));
        bottomView.setOnItemChangeListener(this);
        // Loading is not started directly; presenter.load is the callback passed to startEnter for
        // the smoothImage transition.
        smoothHelper.startEnter(smoothImage, new Runnable() {
            @Override
            public void run() {
                presenter.load();
            }
        });
        // The matching unsubscribe is in onDestroy.
        EventBus.subscribe("LOGIN_STATUS_CHANGE", loginListener);
    }

    public EventBus.MainThreadSubscriber loginListener = new EventBus.MainThreadSubscriber() {
        @Override
        public void onEvent(Object s, Object result) {
            // A login status change collapses the payment choice in the bottom bar.
            getBottomView(GoodsDetailActivity.this).resetPay();
        }
    };

    @Override
    public void onTitleBarClick(View view, String tag) {
        // The customer button tag added in initTitleButtons is handled here; every other tag goes
        // to the base title bar handling.
        if ("TITLE_BT_CUSTOMER".equals(tag)) {
            openCustomer();
        } else {
            super.onTitleBarClick(view, tag);
        }
    }

    @Override
    public void onZoomChanged(boolean zoomed) {
        // Zoom callback from the primary page: zooming in hides the overlays, and zooming out
        // restores them for the current image type.
        if (zoomed) {
            lockBottom();
        } else {
            unlockBottom();
        }
    }

    public void initTitleButtons() {
        // 配置判断是否添加咨询窗口按钮
        String isCS = ConfigManager.getString("app_display_contact", "0");
        if (!FuncType.PR.equalsIgnoreCase(funcType) && "1".equalsIgnoreCase(isCS)) {
            findTitleItem("TITLE_BT_CUSTOMER");
        }
        findTitleItem("TITLE_BT_CART");
        ItemMenuPopup more = createMoreItem();
        more.addItem(R.drawable.ic_titlebt_s_share, "", "share", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserInfosGeter user = UserLoginManager.getInstance(GoodsDetailActivity.this).getUserInfosGeter();

                // The link key joins goods id and image colour with an underscore, for example
                // goods id 12 and colour "03" give "12_03", followed by the user code and brand
                // id. colorEntity is read at click time, so the share follows the colour last
                // bound.
                String url = ShareUrls.goodsInviteUrl(getColorEntity(GoodsDetailActivity.this).getGoods_id() + "_"
                        + getColorEntity(GoodsDetailActivity.this).getImg_color(), user.getUser_code(), getColorEntity(GoodsDetailActivity.this).getBrand_id());

                String share_title = ConfigManager.getString("goods_share_title");
                // Title is the configured goods_share_title, a space, then the goods name.
                share_title = share_title + " " + getColorEntity(GoodsDetailActivity.this).getGoods_name();

                String share_cover_url = getColorEntity(GoodsDetailActivity.this).getGoods_img();
                String share_content = ConfigManager.getString("goods_share_content");

                new ShareDialog3(GoodsDetailActivity.this).shareContent(share_title, share_content, url, share_cover_url);
            }
        });
        more.addItem(R.drawable.ic_titlebt_s_shop, "", "shop", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The current colour goes as JSON under "itemColor", the key
                // GoodsInventoryActivity.loadInventory reads back and parses into ItemColorEntity.
                String json = JsonUtils.toJson(getColorEntity(GoodsDetailActivity.this));
                Intent intent = new Intent(GoodsDetailActivity.this, GoodsInventoryActivity.class);
                intent.putExtra("itemColor", json);
                startActivity(intent);
            }
        });
    }

    public final void findViews() {
        // Must run after setContentView, because these ids come from
        // R.layout.activity_goods_detail.
        bottomView = (GoodBottomView) findViewById(R.id.lin_likeness);
        viewPager = (YBViewPager) findViewById(R.id.hsv);
        pointBar = (GoodImgPointBar) findViewById(R.id.point_bar);
        smoothImage = (SmoothImageView) findViewById(R.id.img_smooth);
        goodsNameBox = findViewById(R.id.box_goods_name);
        goodsNameText = (TextView) findViewById(R.id.txt_goods_name);
        goodsSnText = (TextView) findViewById(R.id.txt_goods_sn);
        hotTagView = findViewById(R.id.img_hot_tag);
        limitTagView = findViewById(R.id.img_lt_tag);
        cdView = (GoodsCDView) findViewById(R.id.goods_cd_view);
    }

    /**
     * 设置商品详情
     */
    public void setGoodDetail(ItemGoodDetailEntity goodDetail) {

        // Only the bottom bar takes the whole goods; the other views are fed per colour in
        // bindColorEntity.
        bottomView.setData(goodDetail);
    }

    /**
     * 详情数据获取完毕, 显示视图
     */
    public void onGoodsLoaded(List<ItemGoodDetailEntity> goodsList) {
        // A null or empty result shows an empty-goods toast and leaves the pager, goodsList and
        // currentIndex untouched.
        if (goodsList == null || goodsList.isEmpty()) {
            createToastDialog(getResources().getString(R.string.empty_no_goods));
            return;
        }

        currentIndex = 0;
        if (goodsIndexId.equals("-1")) {
            currentIndex = 0;
        } else {
            // When a goods id was given, the loader finds its index in the list. A result of -1
            // shows an invalid-goods toast, and the pager is not filled.
            currentIndex = GoodsDetailLoader.assignColorIndexes(goodsIndexId, colorIndexId, goodsList);
            if (currentIndex == -1) {
                createToastDialog(getResources().getString(R.string.invalid_goods));
                return;
            }
        }
        this.goodsList = goodsList;
        pagerAdapter.setItems(goodsList);
        // ViewPager calls onPageSelected only when the current item changes. When the target is
        // already current, for example index 0 on a fresh pager, selectGoods is called directly;
        // otherwise the setCurrentItem below reaches it through onPageSelected.
        if (viewPager.getCurrentItem() == currentIndex) {
            selectGoods(currentIndex);
        }
        viewPager.setCurrentItem(currentIndex, false);
        setCancelableDialogs(false);
    }

    /** 选中商品 */
    public void selectGoods(int position) {
        // Each page change stores the goods, binds the bottom bar, then binds the goods' current
        // colour.
        currentIndex = position;
        this.goodDetail = goodsList.get(position);
        // Goods opened from source type "3" have match display turned off before binding.
        if (fromType.equals("3")) {
            goodDetail.setShowMatch(false);
        }
        setGoodDetail(goodDetail);
        ItemColorEntity itemColor = goodDetail.getNowColorItem();
        itemColor.setIsFrist(isFirstLoad);
        // isFirstLoad doubles as preserveSmoothImage, so the first bind leaves colorPosition at -1
        // and later binds recompute it. The visit log below is written only on the first
        // selection.
        bindColorEntity(itemColor, isFirstLoad);
        if (isFirstLoad) {
            VisitLogManager.logFunctionVisit(this, goodDetail.getGoodsId(), "", "", "");
        }
        isFirstLoad = false;
    }

    /** 当前商品 */
    public ItemGoodDetailEntity goodDetail;

    /**
     * Makes itemColorEntity the shared current colour and refreshes the name, code, countdown,
     * tags, brand logo and point bar from it. When preserveSmoothImage is false, it also sets
     * colorPosition from smoothHelper.findPosition, which the back-key exit transition uses.
     */
    public void bindColorEntity(ItemColorEntity itemColorEntity, boolean preserveSmoothImage) {
        this.colorEntity = itemColorEntity;
        goodsNameText.setText(colorEntity.getGoods_name());
        goodsSnText.setText(colorEntity.getAlias_goods_sn());
        cdView.setData(colorEntity);
        // The limit and hot tags are shown or set to GONE, taking no space, according to the
        // colour's flags.
        if (colorEntity.getIs_limit()) {
            limitTagView.setVisibility(View.VISIBLE);
        } else {
            limitTagView.setVisibility(View.GONE);
        }
        if (colorEntity.getIs_hot()) {
            hotTagView.setVisibility(View.VISIBLE);
        } else {
            hotTagView.setVisibility(View.GONE);
        }

        headerView.setBrandLogoUrl(colorEntity.getBrand_logo());
        bindPointBar();
        if (!preserveSmoothImage) {
            colorPosition = smoothHelper.findPosition(colorEntity);
        }
    }

    /**
     * 绑定点块并刷新图片类型
     */
    public void bindPointBar() {
        // Called after colorEntity is assigned, since refreshImgType reads that field.
        pointBar.setData(colorEntity);
        refreshImgType();
    }

    /**
     * Stays -1 until a bind with preserveSmoothImage false, so a back press right after the first
     * load passes -1 to prepareFromPosition.
     */
    public int colorPosition = -1;

    /** 按当前图片类型刷新各视图 */
    public void refreshImgType() {
        headerView.setTitleBarShown(true, false); // 切换时显示标题栏
        int showMode = colorEntity.getNowImgType();
        // Image type 1 calls refreshTimer on the countdown view; every other type calls
        // attachTimer.
        if (showMode == 1) {
            cdView.refreshTimer();
        } else {
            cdView.attachTimer();
        }

        // When showMode equals lastImgType, the method returns here after the title bar and timer
        // step, and no overlays are animated.
        if (lastImgType == showMode) {
            return;
        }
        // Type 1 slides the name box, point bar and bottom bar in. Type 2 hides the name box and
        // point bar but brings in the bottom bar. Type 0 hides the name box and bottom bar but
        // shows the point bar. Any other value animates nothing.
        if (colorEntity.getNowImgType() == 1) {
            AnimUtils.slideInFromTopDefault(goodsNameBox);
            AnimUtils.slideInFromLeftDefault(pointBar);
            AnimUtils.slideInFromBottomDefault(bottomView);
        } else if (colorEntity.getNowImgType() == 2) {
            AnimUtils.slideOutUpDefault(goodsNameBox);
            AnimUtils.slideOutLeftDefault(pointBar);
            AnimUtils.slideInFromBottomDefault(bottomView);
        } else if (colorEntity.getNowImgType() == 0) {
            AnimUtils.slideOutUpDefault(goodsNameBox);
            AnimUtils.slideInFromLeftDefault(pointBar);
            AnimUtils.slideOutDownDefault(bottomView);
        }
    }

    public GoodsCDView cdView;

    /**
     * Guarded by isBottomLocked, so repeated zoom or back events do not replay the hide
     * animations. It hides the title bar, point bar, name box and bottom bar, and calls
     * attachTimer on the countdown.
     */
    public void lockBottom() {
        if (!isBottomLocked) {
            headerView.setTitleBarShown(false, false); // 隐藏标题栏
            AnimUtils.slideOutLeftDefault(pointBar);
            AnimUtils.slideOutUpDefault(goodsNameBox);
            cdView.attachTimer();
            AnimUtils.slideOutDownDefault(bottomView);

            isBottomLocked = true;
        }
    }

    public void unlockBottom() {
        if (isBottomLocked) {
            // lastImgType is cleared before the refresh so the overlays are re-shown by type; the
            // lock flag is dropped afterwards.
            lastImgType = -1;
            refreshImgType();
            isBottomLocked = false;
        }
    }

    public void dismissSmoothImage() {
        smoothHelper.scheduleReset(smoothImage);
    }

    @Override
    public void onItemChanged(int index, ItemColorEntity itemColor) {
        // Colour picked in the bottom bar: rebinds with preserveSmoothImage false so colorPosition
        // follows the new colour, toasts the colour name 170 dp above the bottom, and updates the
        // primary page.
        bindColorEntity(itemColor, false);
        showToastAtPosition(colorEntity.getColorname(), 1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dpToPx(this, 170));
        // currentItem is the ColorDetailView last set by setPrimaryItem, and stays null until a
        // primary page exists.
        View currentView = (View) pagerAdapter.currentItem;
        if (null != currentView) {
            ((ColorDetailView) currentView).setData(itemColor);
        }
    }

    /**
     * 选中商品
     */
    @Override
    public void onPageSelected(int index) {
        // Both swipes and setCurrentItem land here, moving the selection through selectGoods.
        selectGoods(index);
    }

    /**
     * pager页面切换
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 图片页切换
     */
    @Override
    public void onImageSelected(int index) {
        // Image swipe inside the primary page: moves the point bar and reapplies the image-type
        // layout.
        pointBar.setIndex(index);
        refreshImgType();
    }

    /**
     * pager页面切换
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void openDefaultPage() {
    }

    /**
     * 点击客服
     */
    public void openCustomer() {
        // If the user is not logged in, the login prompt is shown and nothing is sent.
        if (!UserLoginManager.getInstance(this).isLoggedIn()) {
            UserLoginActivity.showLoginRequired(GoodsDetailActivity.this);
            return;
        }

        // 添加商品信息
        CustomerChatPresenter.sendGoodsMessage(GoodsDetailActivity.this, UserLoginManager.getInstance(GoodsDetailActivity.this).getUserInfosGeter().getMemberId(),
                colorEntity.getGoods_id(), colorEntity.getGoods_name(), colorEntity.getColorname(), colorEntity.getGood_sn(), colorEntity.getMarket_price() + "",
                colorEntity.getPrice() + "", colorEntity.getIntergarl() + "", colorEntity.getSmallpic(), colorEntity.getSale_type());

        // The chat screen opens only after sendGoodsMessage has been called with the member id and
        // the current colour's fields, with prices and points turned into strings.
        CustomerActivity.startCustomerActivity(GoodsDetailActivity.this, colorEntity.getGoods_id());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 收起支付方式选择器
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only on ACTION_DOWN: an open payment choice is reset when the touch falls outside
            // bottomView. The event still goes on to super, so the touch is also handled normally.
            if (bottomView.isPaySelected()) {
                if (!isTouchInsideView(bottomView, ev)) {
                    bottomView.resetPay();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent = getIntent();
        // 是否需要收回图片
        boolean isStart = intent.getBooleanExtra("isStart", false);
        // Back with isStart (default false) hides the overlays and consumes the key. After 500 ms
        // it runs the exit transition toward colorPosition and hides the pager.
        if (keyCode == KeyEvent.KEYCODE_BACK && isStart) {
            lockBottom();
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothHelper.prepareFromPosition(colorPosition);
                    smoothHelper.startExit(smoothImage);
                    getViewPager(GoodsDetailActivity.this).setVisibility(View.GONE);
                }
            }, 500);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class ColorPagerAdapter extends ListPagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // One ColorDetailView per goods, showing that goods' current colour. The view is also
            // returned as the page key, so setPrimaryItem and onItemChanged cast the key back to
            // ColorDetailView.
            ColorDetailView childView = new ColorDetailView(container.getContext());
            childView.setData(((ItemGoodDetailEntity) getItem(position)).getNowColorItem());
            container.addView(childView);
            return childView;
        }

        /**
         * View of the primary page; onItemChanged reads it.
         */
        public Object currentItem;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager may call setPrimaryItem repeatedly for the same page; this check stops the
            // release and listener hand-over from repeating.
            if (currentItem == object) {
                return; // 同一页面不重复处理
            }
            super.setPrimaryItem(container, position, object);
            // The outgoing page is released and only the new primary page gets the activity as
            // PageStatusListener, so zoom and image callbacks come from the page in view.
            if (currentItem != null) {
                ((ColorDetailView) currentItem).release();
            }
            currentItem = object;
            if (currentItem != null) {
                ((ColorDetailView) currentItem).setPageStatusListener(GoodsDetailActivity.this);
            }
        }
    }
}
