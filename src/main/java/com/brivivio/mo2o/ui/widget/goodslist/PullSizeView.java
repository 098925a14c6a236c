/*
 * Hosts a pull-down panel of presell goods above a RecyclerView. Its visible height is kept as
 * maxHeigth minus the scrollY of vv, so changeSize writes it and getTempHeight reads it back.
 * Drags in dispatchTouchEvent, toggles in onClick and Scroller animations replayed through
 * computeScroll all end in changeSize, which also rotates the pull button, swaps it with ic_n and
 * fades the background. PersellPageDataHelper pages the data and reports back through onRequest,
 * whose setData chooses between an empty state that collapses to zero and a filled state resting
 * at showSingleHeigth. After setRecyclerView, scrolling that list either shrinks this resting
 * height or slides the toolbar in and out.
 */
package com.brivivio.mo2o.ui.widget.goodslist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import appframe.utils.AnimUtils;
import appframe.utils.SystemConfig;
import app.anim.ViewUtils;
import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.gooddetail.helper.NormalGoodsDataHelper;
import com.brivivio.mo2o.goods.helper.PersellPageDataHelper;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.List;

public class PullSizeView extends FrameLayout implements View.OnClickListener, PageDataHelper.PageDataListener<ItemGoodEntity>, AdapterView.OnItemClickListener {
    Scroller mScroller;
    float tempY;
    TextView textView;
    View btPull;
    View cevClip;
    PersellAdapter y;
    ListView cevView;
    int mTouchSlop = 0;
    /**
     * Fling threshold in pixels per second, matching the 1000 ms unit passed to
     * computeCurrentVelocity in getYVelocity.
     */
    private static final int VELOCITY = 300;
    float density = 0.0f;
    View vv;
    View ic_n;
    View bgPersellg;
    GoodsListToolbar toolbar;
    PersellPageDataHelper persellPageDataHelper;
    VelocityTracker mVelocityTracker;
    RecyclerView recyclerView;

    public PullSizeView(Context context) {
        this(context, null);
    }

    public PullSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Inflation must come before the findViewById lookups; the page helper is set to start at page
     * 1 with 10 items per page and to report back to this view.
     */
    private void init(Context context) {
        persellPageDataHelper = new PersellPageDataHelper(context);
        isShow = false;
        mScroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
        density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        LayoutInflater.from(context).inflate(R.layout.view_presell_goodslist, this, true);
        View viewHeader = LayoutInflater.from(context).inflate(R.layout.view_perselllist_header, cevView, false);
        textView = (TextView) viewHeader.findViewById(R.id.txt_persell_count);
        btPull = findViewById(R.id.vv_bt);
        cevView = (ListView) findViewById(R.id.list);
        cevClip = findViewById(R.id.vv_cev_clip);
        vv = findViewById(R.id.cev);
        ic_n = findViewById(R.id.ic_n);
        bgPersellg = findViewById(R.id.bg_persell_g);
        toolbar = ((GoodsListToolbar) findViewById(R.id.goods_list_toolbar));
        // Pixel sizes: 182dp top padding for the RecyclerView when data exists, a 40dp closed
        // strip, and a 200dp resting height for the filled state.
        recyclerViewPaddingTop = SystemConfig.dip2px(context, 182f);
        closeHeigth = SystemConfig.dip2px(context, 40f);
        showSingleHeigth = SystemConfig.dip2px(context, 200f);
        minHeigth = 0;
        cevView.addHeaderView(viewHeader);
        btPull.setOnClickListener(this);
        toolbar.setOnClickListener(this);
        setOnClickListener(this);
        y = new PersellAdapter();
        cevView.setOnItemClickListener(this);
        cevView.setAdapter(y);
        // This background's alpha is later driven by onSetDrawableAlpha, so the dimming behind the
        // panel grows with how far it is pulled.
        setBackgroundResource(R.color.translucence_5);
        persellPageDataHelper.setStart(1);
        persellPageDataHelper.setCount(10);
        persellPageDataHelper.setRootView(this);
        persellPageDataHelper.setPageDataListener(this);

    }

    public GoodsListToolbar getToolbar() {
        return toolbar;
    }

    public PersellPageDataHelper getPersellPageDataHelper() {
        return persellPageDataHelper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initHeigth();

    }

    boolean initHeigth = false;
    boolean isScrolling = false;
    boolean isScrollstart = false;

    /**
     * Re-reads maxHeigth from vv after every measure; the first non-zero measurement snaps the
     * panel to height 0 and sets initHeigth, which lets onScroll begin toggling the open/closed
     * icons and the alpha.
     */
    private void initHeigth() {
        maxHeigth = vv.getMeasuredHeight();
        if (!initHeigth && maxHeigth != 0) {
            minHeigth = 0;
            changeSize(minHeigth);
            onSetDrawableAlpha(minHeigth);
            initHeigth = true;
        }
    }

    /**
     * Plays an animation started by smoothScrollHBy; the Scroller's y value is used as a panel
     * height, not a scroll offset, and goes straight to changeSize.
     */
    @Override
    public void computeScroll() {
        if (!mScroller.isFinished()) {
            if (mScroller.computeScrollOffset()) {
                changeSize(mScroller.getCurrY());

            }
        }
        super.computeScroll();
    }

    boolean isShow = false;
    boolean hasData = false;

    /**
     * Replaces the RecyclerView's scroll listener with defOnScrollListener, so a caller's own
     * listener must be passed through setOtderScrollListener to keep getting events.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnScrollListener(defOnScrollListener);
    }

    public void setData(List<ItemGoodEntity> itemGoods) {
        if (toolbar != null) AnimUtils.sildeInToTop(toolbar, 150);
        expand = false;
        y.setData(itemGoods);
        textView.setText("新品抢先看（共" + persellPageDataHelper.getGoodsCount() + "款）");
        // Empty list: hasData turns dragging off, ic_n is marked selected and shows a toast, the
        // RecyclerView keeps only the 40dp strip as top padding, and the panel animates down to
        // height 0.
        if (itemGoods == null || itemGoods.isEmpty()) {
            ic_n.setSelected(true);
            ic_n.setOnClickListener(new OnClickListener() {
                Toast toast;

                @Override
                public void onClick(View v) {
                    if (toast == null) {
                        toast = Toast.makeText(v.getContext(), getContext().getString(R.string.no_new_product), Toast.LENGTH_SHORT);
                        int[] lw = new int[2];
                        getLocationInWindow(lw);
                        // The toast is built once per listener and reused; it sits one and a half
                        // closed strips below this view's top in the window, e.g. 60dp lower when
                        // closeHeigth is 40dp.
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, lw[1] + closeHeigth * 3 / 2);
                    } else {
                        toast.setText(getContext().getString(R.string.no_new_product));
                    }
                    toast.show();
                }
            });
            hasData = false;
            isToMin = true;
            if (recyclerView != null) {
                recyclerView.setPadding(0, closeHeigth, 0, 0);
            }
            // onClose acts only when isClose is false, so clearing it first makes the closed icons
            // reapply even when the panel already sits at 0.
            if (getTempHeight() == 0) {
                isClose = false;
                onClose();
            }
            smoothToMinHeigth(0);

        } else {
            ic_n.setOnClickListener(this);
            ic_n.setSelected(false);
            hasData = true;
            isToMin = false;
            if (recyclerView != null) {
                recyclerView.setPadding(0, recyclerViewPaddingTop, 0, 0);
            }

            // Setting isClose lets onOpen reapply the open icons when the height already equals
            // the resting 200dp.
            if (getTempHeight() == showSingleHeigth) {
                isClose = true;
                onOpen();
            }
            // Filled list: the resting height becomes showSingleHeigth, so the panel slides to
            // 200dp and stays partly open over the padded RecyclerView.
            smoothToMinHeigth(showSingleHeigth);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Because a header view was added, the ListView's adapter shifts positions past it, and
        // the header row has no data item, so tapping it yields null and does nothing.
        ItemGoodEntity ig = (ItemGoodEntity) parent.getAdapter().getItem(position);
        if (ig != null) {
            // The whole detail list is handed over statically before navigating, alongside the
            // chosen goods id and colour.
            NormalGoodsDataHelper.setStaticData(persellPageDataHelper.getDetailList());
            HashMap<String, String> map = new HashMap<>();
            map.put("functype", FuncType.PR);
            map.put("goodsIndexId", ig.getGoods_id());
            map.put("colorIndexId", ig.getImg_color());
            MainApplicationUtil.getActivityJumpManager().gotoGoodsDetail(getContext(), map);
        }
    }

    /**
     * Builds a new ItemPersellGoods row only when no convertView is offered, then rebinds it to
     * the item at position.
     */
    class PersellAdapter extends StandardAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new ItemPersellGoods(parent.getContext());
            }
            ItemPersellGoods itemPersellGoods = (ItemPersellGoods) convertView;
            itemPersellGoods.setData((ItemGoodEntity) getItem(position));

            return convertView;
        }
    }

    public boolean expand = false;

    /**
     * Drags are intercepted here before children see them, but only while there is data; the panel
     * height follows the finger between minHeigth and maxHeigth.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        if (!hasData) {
            return super.dispatchTouchEvent(ev);
        }
        int tempHeight = getTempHeight();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A drag may start only inside the visible strip of the collapsed panel, the top
                // max(minHeigth, closeHeigth) pixels, or when expanded in its bottom closeHeigth
                // band.
                if ((!expand && y <= Math.max(minHeigth, closeHeigth)) || (expand && y >= maxHeigth - closeHeigth)) {
                    acquireVelocityTracker(ev);
                    isScrollstart = true;
                    tempY = y;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Once the touch slop is passed, each move adds its y delta to the current height
                // and clamps it, e.g. height 300 moved down by 25 becomes 325.
                if (isScrolling || (isScrollstart && Math.abs(y - tempY) > mTouchSlop)) {
                    acquireVelocityTracker(ev);
                    isScrolling = true;
                    float dy = y - tempY;
                    tempY = y;
                    tempHeight = (int) (tempHeight + dy);
                    if (tempHeight < minHeigth) {
                        tempHeight = minHeigth;
                    } else if (tempHeight > maxHeigth) {
                        tempHeight = maxHeigth;
                    }
                    changeSize(tempHeight);
                    ev.setAction(MotionEvent.ACTION_CANCEL);//解决冲突
                    // Children get the event as a cancel, so a list row or button under the finger
                    // drops its own gesture while the panel moves.
                    super.dispatchTouchEvent(ev);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                isScrollstart = false;
                if (isScrolling) {
                    isScrolling = false;
                    // Without a fling the panel snaps to the nearer end: with minHeigth 0 and
                    // maxHeigth 800 the midpoint is 400, so a release at 400 expands and at 399
                    // collapses.
                    int hHeigth = (minHeigth + maxHeigth) / 2;
                    if (!fling(getYVelocity())) {
                        if (tempHeight >= hHeigth) {
                            expand();
                        } else {
                            collapse();
                        }
                    }
                    releaseVelocityTracker();
                    return handled;
                }
                break;
            }
            default:
                break;
        }
        // An exception from the children's dispatch is caught here, leaving the result to depend
        // only on whether a drag is under way.
        try {
            handled = super.dispatchTouchEvent(ev) || isScrolling;
        } catch (Exception e) {
            handled = (isScrolling);
        }
        return handled;
    }

    /**
     * A single tracker serves one drag; it is created on the first accepted event and recycled on
     * release.
     */
    private void acquireVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Pixels per second, positive downwards, or 0 when no drag was tracked.
     */
    private float getYVelocity() {
        float velocity = 0;
        if (mVelocityTracker != null) {
            mVelocityTracker.computeCurrentVelocity(1000);
            velocity = mVelocityTracker.getYVelocity();
        }
        return velocity;
    }

    /**
     * 速度是否触发fling事件,是的话,执行伸缩,并返回true
     */
    private boolean fling(float velocityY) {
        boolean flag = true;
        // The threshold is in raw pixels, not dp: a release at 450 px/s upward collapses wherever
        // the panel is.
        if (velocityY > VELOCITY) {
            expand();
        } else if (velocityY < -VELOCITY) {
            collapse();
        } else {
            flag = false;
        }
        return flag;
    }

    public void smoothScrollHBy(int startHeigth, int dHeigth) {
        // Duration is one millisecond per dp moved with a 400 ms floor: 600px at density 3 is
        // 200dp and runs 400 ms, while 1800px runs 600 ms.
        int duration = (int) (Math.abs(dHeigth) / density);
        if (duration < 400) {
            duration = 400;
        }
        // x stays 0; the Scroller's y carries the height, and invalidate leads to computeScroll
        // playing it.
        mScroller.startScroll(0, startHeigth, 0, dHeigth, duration);
        invalidate();
    }

    public void smoothScrollHTo(int startHeigth, int endHeigth) {
        smoothScrollHBy(startHeigth, endHeigth - startHeigth);
    }


    int showSingleHeigth = 0;
    int recyclerViewPaddingTop = 0;
    int closeHeigth = 0;

    public void expand() {
        expand = true;
        int tempHeight = getTempHeight();
        smoothScrollHTo(tempHeight, maxHeigth);
    }

    public void collapse() {
        // The list returns to its first row so the panel reopens at the top.
        cevView.smoothScrollToPosition(0);
        expand = false;
        int tempHeight = getTempHeight();
        smoothScrollHTo(tempHeight, minHeigth);
    }

    /**
     * Changes the resting height itself, not just the target, so later drags and collapses also
     * stop there.
     */
    private void smoothToMinHeigth(int heigth) {
        minHeigth = heigth;
        int tempHeight = getTempHeight();
        smoothScrollHTo(tempHeight, minHeigth);
    }

    public void setMinHeigthCloseHeigth() {
        setMinHeigth(closeHeigth);
    }

    /**
     * Negative values become 0 and an unchanged value is ignored; while collapsed the panel
     * follows the new height at once, and when it reaches closeHeigth or below it switches to
     * closed mode and slides to 0.
     */
    public void setMinHeigth(int heigth) {
        if (heigth <= 0) heigth = 0;
        if (minHeigth != heigth) {
            minHeigth = heigth;
            if (!expand) {
                changeSize(heigth);
                if (heigth <= closeHeigth) {
                    isToMin = true;
                    if (recyclerView != null) {
                        recyclerView.setPadding(0, closeHeigth, 0, 0);
                    }
                    smoothToMinHeigth(0);
                }
            }

        }
    }

    /**
     * True in closed mode, where RecyclerView scrolling moves the toolbar instead of resizing the
     * panel.
     */
    boolean isToMin = true;

    RecyclerView.OnScrollListener otderScrollListener;

    public void setOtderScrollListener(RecyclerView.OnScrollListener otderScrollListener) {
        this.otderScrollListener = otderScrollListener;
    }

    /**
     * Applies the panel's response first, then forwards each callback to otderScrollListener.
     */
    RecyclerView.OnScrollListener defOnScrollListener = new RecyclerView.OnScrollListener() {
        ViewUtils.ScrollGetter recyclerViewScrollGeter;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (otderScrollListener != null)
                otderScrollListener.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The scroll getter is built from the first RecyclerView that scrolls and reused
            // afterwards.
            if (recyclerViewScrollGeter == null) {
                recyclerViewScrollGeter = ViewUtils.createScrollGetter(recyclerView);
            }
            int sy = recyclerViewScrollGeter.getScrollY();
            // In closed mode the toolbar and ic_n slide in at the top of the list or on an upward
            // step of more than 10px, and out on a downward step of more than 10px; isShow stops
            // each animation from repeating.
            if (isToMin) {
                if (sy <= 0 && !isShow) {
                    isShow = true;
                    if (toolbar != null) AnimUtils.sildeInToTop(toolbar, 150);
                    AnimUtils.sildeInToTop(ic_n, 150);
                } else if (dy < -10 && !isShow) {
                    isShow = true;
                    if (toolbar != null) AnimUtils.sildeInToTop(toolbar, 150);
                    AnimUtils.sildeInToTop(ic_n, 150);
                } else if (dy > 10 && isShow) {
                    isShow = false;
                    if (toolbar != null) AnimUtils.sildeOutToTop(toolbar, 150);
                    AnimUtils.sildeOutToTop(ic_n, 150);
                }
            } else {
                // Otherwise the resting height shrinks with the list's scroll: with 200dp resting
                // height, scrolling 50dp leaves 150dp.
                int heigth = showSingleHeigth - sy;
                setMinHeigth(heigth);
            }
            if (otderScrollListener != null)
                otderScrollListener.onScrolled(recyclerView, dx, dy);
        }

    };

    /**
     * Shows the panel at the given height by scrolling vv by the hidden part, e.g. maxHeigth 800
     * and height 300 give scrollY 500.
     */
    public void changeSize(int heigth) {
        int sY = maxHeigth - heigth;
        vv.scrollTo(0, sY);
        if (heigth >= showSingleHeigth) {
            // At or above the resting height, cevClip is scrolled by the opposite amount.
            cevClip.scrollTo(0, -sY);
            cevClip.invalidate();
        }
        invalidate();
        onScroll(heigth);
    }

    boolean isClose = false;

    /**
     * Rotates btPull by the share of the current range covered, 0 degrees at its lower end and 360
     * at its upper end, in integer arithmetic; when minHeigth exceeds closeHeigth, heights above
     * it use minHeigth to maxHeigth and the rest use closeHeigth to showSingleHeigth.
     */
    private void onScroll(int heigth) {
        if (minHeigth > closeHeigth) {
            if (heigth > minHeigth) {
                ViewHelper.setRotation(btPull, (heigth - minHeigth) * 360 / (maxHeigth - minHeigth));
            } else {
                ViewHelper.setRotation(btPull, (heigth - closeHeigth) * 360 / (showSingleHeigth - closeHeigth));
            }
        } else {
            ViewHelper.setRotation(btPull, (heigth - closeHeigth) * 360 / ( maxHeigth - closeHeigth));
        }
        // Icons and alpha are touched only after initHeigth, so early layout passes don't flip
        // them.
        if (initHeigth) {
            if (heigth <= closeHeigth) {
                onClose();
            } else {
                onOpen();
            }
            onSetDrawableAlpha(heigth);
        }
    }

    /**
     * Alpha is 255 times the share of the way from minHeigth to maxHeigth, e.g. 127 at height 400
     * of 0 to 800; at or below minHeigth the backdrop is transparent, bgPersellg hidden and the
     * view not clickable, so touches reach the content behind.
     */
    private void onSetDrawableAlpha(int heigth) {
        Drawable drawable = getBackground();
        int pw = heigth - minHeigth;
        if (pw > 0) {
            int alp = (int) ((255f * pw / (maxHeigth - minHeigth)));
            if (drawable != null) {
                drawable.setAlpha(alp);
            }
            setClickable(true);
            bgPersellg.setVisibility(VISIBLE);
        } else {
            if (drawable != null) {
                drawable.setAlpha(0);
            }
            setClickable(false);
            bgPersellg.setVisibility(GONE);
        }
    }

    /**
     * onClose and onOpen act only when isClose changes: closed shows ic_n and hides btPull, open
     * does the reverse.
     */
    public void onClose() {
        if (!isClose) {
            isClose = true;
            ic_n.setVisibility(View.VISIBLE);
            btPull.setVisibility(View.GONE);
        }
    }

    public void onOpen() {
        if (isClose) {
            isClose = false;
            ic_n.setVisibility(View.GONE);
            btPull.setVisibility(View.VISIBLE);
        }
    }

    int maxHeigth = 0;
    int minHeigth = 0;

    /**
     * Current visible height, read back from the vv scroll offset set by changeSize.
     */
    public int getTempHeight() {
        int vvScrollY = vv.getScrollY();
        return maxHeigth - vvScrollY;
    }

    @Override
    public void onRequest(List<ItemGoodEntity> itemGoods, List<ItemGoodEntity> itemGoods2) {
        // Only the first list reaches setData; the second is not used here.
        setData(itemGoods);
    }

    @Override
    public void onLoad(List<ItemGoodEntity> itemGoods) {
        // Later pages only refresh the adapter, without calling setData again.
        if (y != null) y.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        Toast.makeText(getContext(), getContext().getString(R.string.no_more), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String s) {
        // An error falls back to the empty state only when nothing is shown yet, so a failed later
        // page keeps the items already listed.
        if (y.isEmpty()) {
            setData(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Shared by this view, its toolbar, btPull and, with data, ic_n; each click toggles
        // expanded and collapsed, and does nothing without data.
        if (hasData) {
            if (expand) {
                collapse();
            } else {
                expand();
            }
        }
    }
}
