/*
 * Lays out a main view full size, with optional left and right menu views placed just outside its
 * left and right edges. Opening a menu scrolls the whole group: a negative scrollX reveals the
 * left menu and a positive one reveals the right. Touches pass through dispatchTouchEvent, which
 * records the down point and decides whether a drag has started. onInterceptTouchEvent then steals
 * the gesture, and onTouchEvent scrolls with the finger. On release, fling speed or half-way
 * position picks a final state, which a Scroller animates through computeScroll. Every scroll
 * change turns scrollX into a signed fraction of the open menu's width. That fraction drives the
 * shadow alpha and, depending on defAnim, a drawer or scale effect.
 */
package appframe.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import app.anim.DisplayUtils;

import com.nineoldandroids.view.ViewHelper;

/**
 * 左或右（侧）拉菜单抽屉布局：
 * 1、侧View（按比例设置宽度）在底层，主View在顶层；
 * 2、可设置滚动比例系数；
 * 3、可设置仅边界拉
 */
public class SliderLayout extends ViewGroup
{
    /**
     * currentState takes one of these values. The sign matches the sign of scrollX when that menu
     * is fully open.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_LEFT = -1;
    public final static int STATE_RIGHT = 1;
    private View mainView;// 主视图
    private View leftView;// 左侧视图
    private View rightView;// 右侧视图
    /**
     * Set in onMeasure from the ratios. A width of 0 means that side is absent: it is not laid out
     * and cannot be dragged open.
     */
    private int leftMenuWidth, rightMenuWidth;// 菜单宽
    private float leftWidthRatio, rightWidthRatio;// 菜单宽度占比
    private int currentState;// 当前状态
    private int touchSlop;// 拖动阈值，只有这值小于拖动距离才会触发页面滚动事件
    private Scroller scroller;// 滚动类
    // 是否在拖动
    private boolean dragging = false;
    private VelocityTracker velocityTracker;// 速度追踪对象
    /**
     * 0 means shadow only, 1 means the drawer slide from animateDrawer, and 2 means the scale and
     * fade from animateMenus. Other values behave like 0.
     */
    private int defAnim = 0;// 动画效果方式

    private float drawerFraction;// 抽屉效果的偏移系数(0-1)
    private boolean justBorderScroll = false;// 仅边界拖动
    private int[] screenSize;// 屏幕宽高
    /**
     * The edge width in pixels where a drag may start when justBorderScroll is on and both menus
     * are closed.
     */
    private int scrollBorder = 0;
    private Bitmap shadowBitmap;// 阴影图
    private Paint shadowPaint;
    private float lastX, downX, downY;// 拖拽坐标

    public SliderLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void addVelocitySample(MotionEvent event)
    {
        if (velocityTracker == null)
        {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);// 增加跟踪
    }

    // 将滑动偏移系数应用到实际布局效果
    private void applyOffset(float offset)
    {
        updateShadow(offset);
        // offset runs from -1 with the left menu fully open, through 0 when closed, to 1 with the
        // right menu fully open.
        switch (defAnim)
        { //动画效果
            case 0:
                break;
            case 1:
                animateDrawer(offset);
                break;
            case 2:
                animateMenus(offset);
                break;
        }
    }

    /**
     * 关闭侧（左或右）拉菜单
     */
    public void closeMenus()
    {
        // The state is set at once, while the 300 ms animation is still running.
        smoothScrollTo(this.getScrollX(), 0);
        currentState = SliderLayout.STATE_NORMAL;//设置状态，下次打开会判断
    }

    @Override
    public void computeScroll()
    {
        if (!scroller.isFinished())
        {// 动画未结束
            // Each frame moves to the Scroller's current x and requests another frame, until the
            // Scroller reports it has finished.
            if (scroller.computeScrollOffset())
            {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                postInvalidate();
            }
        }
        super.computeScroll();
    }

    //抽屉效果，侧拉菜单随着滑动而缓缓划出
    private void animateDrawer(float percentOpen)
    {
        if (percentOpen < 0)
        {
            // The menu starts shifted toward the main view and moves out to its place as it opens.
            // Example: leftMenuWidth 800, fraction 0.7, offset -0.5 gives 280 px. At -1 it gives
            // 0, the menu's laid-out place.
            float translationX = leftMenuWidth * (1 + percentOpen) * drawerFraction;
            ViewHelper.setTranslationX(leftView, translationX);
        }
        else if (percentOpen > 0)
        {
            float translationX = -rightMenuWidth * (1.0f - percentOpen) * drawerFraction;
            ViewHelper.setTranslationX(rightView, translationX);
        }
    }

    // 抽屉效果，主控件随着滑动而缩放
    private void animateMenus(float percentOpen)
    {
        if (percentOpen < 0)
        {// 左菜单
            // (1 + percentOpen) is 1 when closed and 0 when fully open. The main view therefore
            // shrinks from scale 1.0 to 0.7 around its left-centre pivot as the left menu opens.
            float scale = 0.7f + 0.3f * (1 + percentOpen); //0.7-1.0
            float alpha = 1.0f - 0.3f * (1 + percentOpen); //1.0-0.7
            // The left menu starts 80% of its width in from its laid-out place, scaled to 0.7 and
            // faded to 0.6 alpha. It ends at offset 0, scale 1 and alpha 1 when fully open.
            float translationX = leftMenuWidth * (1 + percentOpen) * 0.80f;
            ViewHelper.setTranslationX(leftView, translationX);
            ViewHelper.setScaleX(leftView, alpha);
            ViewHelper.setScaleY(leftView, alpha);

            alpha = 1.0f - 0.4f * (1 + percentOpen);
            ViewHelper.setAlpha(leftView, alpha);
            ViewHelper.setPivotX(mainView, 0.0f);
            ViewHelper.setPivotY(mainView, mainView.getHeight() / 2);
            ViewHelper.setScaleX(mainView, scale);
            ViewHelper.setScaleY(mainView, scale);
        }
        else if (percentOpen > 0)
        {// 右菜单
            // The same as the left case with 1 - percentOpen. The main view is pivoted on its
            // right edge, so it shrinks toward the right menu.
            float scale = 0.7f + 0.3f * (1 - percentOpen); //0.7-1.0
            float alpha = 1.0f - 0.3f * (1 - percentOpen); //0.7-1.0
            float translationX = -rightMenuWidth * (1 - percentOpen) * 0.80f;
            ViewHelper.setTranslationX(rightView, translationX);
            ViewHelper.setScaleX(rightView, alpha);
            ViewHelper.setScaleY(rightView, alpha);

            alpha = 1.0f - 0.4f * (1 - percentOpen);
            ViewHelper.setAlpha(rightView, alpha);
            ViewHelper.setPivotX(mainView, mainView.getWidth());
            ViewHelper.setPivotY(mainView, mainView.getHeight() / 2);
            ViewHelper.setScaleX(mainView, scale);
            ViewHelper.setScaleY(mainView, scale);
        }
        else
        {
            // At offset 0 only the main view's scale is reset. The menus keep the last transforms
            // they were given.
            ViewHelper.setScaleX(mainView, 1.0f);
            ViewHelper.setScaleY(mainView, 1.0f);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        if (shadowBitmap == null || shadowPaint == null)
        {
            return;
        }
        // The shadow bitmap is stretched over the main view's bounds and drawn after the children,
        // so it darkens the main view with the alpha set by updateShadow.
        RectF canvasRect = new RectF(mainView.getLeft(), mainView.getTop(), mainView.getRight(), mainView.getBottom());
        canvas.drawBitmap(shadowBitmap, null, canvasRect, shadowPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // With no menu to open, touches go straight to the default dispatch.
        if (leftMenuWidth == 0 && rightMenuWidth == 0)
        {
            return super.dispatchTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = lastX = x;
                downY = y;
                // When a menu is open, a touch down on the visible main view is consumed here.
                // This keeps the main view's children from reacting, and the gesture ends on the
                // up branch below.
                if (isInMainView(x, y) && getScrollX() != 0)
                {
                    return true;//拦截此次点击事件，呼出界面打开的状态下点击contentView可以关闭界面
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once shouldStartDrag returns true it keeps returning true for the rest of the
                // gesture. The next dispatch then lets onInterceptTouchEvent take the events away
                // from the children.
                dragging = shouldStartDrag(event);
                break;
            case MotionEvent.ACTION_UP:
                // A tap that did not turn into a drag, landing on the visible main view while a
                // menu is open, closes the menus. The up event is then not passed on.
                if (currentState != SliderLayout.STATE_NORMAL && isInMainView(x, y) && !dragging)
                {
                    closeMenus();//呼出状态下点击界面，关闭界面
                    return false;

                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    // 初始化数据
    private void initView()
    {
        // The screen width sizes both the shadow bitmap and the default edge zone.
        screenSize = DisplayUtils.getScreenSize(getContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();// 获取最小拖动距离
        scroller = new Scroller(getContext(), new DecelerateInterpolator());// 动画时间插值器
        // 默认占比
        drawerFraction = 0.7f;
        leftWidthRatio = 0.8f;
        rightWidthRatio = 0.8f;
        //阴影效果
        setCevView(new View(getContext()));
        int screenWidth = screenSize[0];
        shadowBitmap = Bitmap.createBitmap(screenWidth, screenWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadowBitmap);
        // A screen-width square of translucent black. The paint starts at alpha 0, so nothing
        // shows until the layout scrolls.
        canvas.drawColor(0x66000000);
        shadowPaint = new Paint();
        shadowPaint.setAlpha(0);
        currentState = 0;
        // Example: on a 1080 px wide screen, edge drags must start within 108 px of either side.
        scrollBorder = screenWidth / 10;
    }

    // 是否开始拖动
    public boolean shouldStartDrag(MotionEvent event)
    {
        if (dragging)
        {
            return true;
        }
        float x = event.getX();
        this.lastX = x;//拖动时更新lastX值
        float y = event.getY();
        int scrollX = getScrollX();
        // A drag needs horizontal travel above the system touch slop that is also larger than the
        // vertical travel, so mostly vertical gestures stay with the children.
        if (Math.abs(x - downX) > touchSlop && Math.abs(x - downX) > Math.abs(y - downY))
        { //(拖动的水平距离 > 阈值 & 水平距离大于垂直距离)
            // Edge-only mode applies only while both menus are closed. A drag from the left edge
            // must move right and one from the right edge must move left. Once a menu is open, any
            // horizontal drag counts.
            if (justBorderScroll && scrollX == 0)
            {
                if (downX < scrollBorder && x - downX > 0)
                {
                    return true;
                }
                else if (getMeasuredWidth() - downX < scrollBorder && x - downX < 0)
                {
                    return true;
                }
            }
            else
            {
                return true;
            }
        }
        return false;
    }

    //判断按下的位置是否在主页面的范围内
    private boolean isInMainView(float x, float y)
    {
        // The main view is laid out at x 0. When the group scrolls by scrollX it appears at
        // -scrollX. Example: scrollX -800 puts its visible left edge at 800.
        int absCurrentContentLeft = -this.getScrollX();
        int absCurrentContentRight = absCurrentContentLeft + mainView.getMeasuredWidth();
        int absCurrentContentTop = -this.getScrollY();
        int absCurrentContentBottom = absCurrentContentTop + mainView.getMeasuredHeight();

        return absCurrentContentLeft <= x && x <= absCurrentContentRight && absCurrentContentTop <= y && y <= absCurrentContentBottom;
    }

    /**
     * 获取动画
     */
    public int getDefAnim()
    {
        return defAnim;
    }

    /**
     * 获取主内容视图
     */
    public View getMainCev()
    {
        return mainView;
    }

    /**
     * 获取左侧菜单宽
     */
    public int getlMenuWidth()
    {
        return leftMenuWidth;
    }

    /**
     * 获取右侧菜单宽
     */
    public int getrMenuWidth()
    {
        return rightMenuWidth;
    }

    // 释放速度追踪
    private void recycleVelocityTracker()
    {
        // The tracker is cleared and returned to the pool. The next touch obtains a new one
        // through addVelocitySample.
        if (velocityTracker != null)
        {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    //根据滑动偏移系数设置影子效果
    private void updateShadow(float percentOpen)
    {
        if (shadowPaint == null)
        {
            return;
        }
        if (percentOpen < 0)
        {
            percentOpen = -percentOpen;
        }
        // The magnitude of the offset maps linearly to 0–255. Example: offset -0.5 gives 127.
        int alpha = (int) (percentOpen * 0xff);
        shadowPaint.setAlpha(alpha);
    }

    // 以一定动画效果滚动视图
    public void smoothScrollBy(int startX, int dx)
    {
        // The duration is fixed at 300 ms. The invalidate starts the frame loop that computeScroll
        // keeps going.
        scroller.startScroll(startX, 0, dx, 0, 300);// 开始执行动画(起始x，起始y，x偏移，y偏移，时间)，在computeScroll()中计算路线
        invalidate();
    }

    // 以一定动画效果滚动至指定位置
    public void smoothScrollTo(int startX, int finalX)
    {
        // This converts an absolute target into the delta the Scroller needs, starting from the
        // given x.
        smoothScrollBy(startX, finalX - startX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return dragging;// 是否拖动才拦截拖动事件
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Menus are placed outside the group's own bounds: the left one at negative x and the
        // right one past the right edge. They become visible only through scrollX.
        if (leftView != null && leftMenuWidth != 0)
        {// 左测菜单
            leftView.layout(-leftMenuWidth, 0, 0, getHeight());
        }
        // This assumes mainView is set. The constructor installs a placeholder for that reason.
        mainView.layout(0, 0, getWidth(), getHeight());
        if (rightView != null && rightMenuWidth != 0)
        {// 右侧菜单
            rightView.layout(getWidth(), 0, getWidth() + rightMenuWidth, getHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(mainView, widthMeasureSpec, heightMeasureSpec);
        int totalHeight = getMeasuredHeight();// 总高
        int totalWidth = getMeasuredWidth();// 总宽
        if (leftView != null && leftWidthRatio != 0)
        { // 左侧菜单视图
            LayoutParams layoutParams = leftView.getLayoutParams();
            // The menu width comes from the measured total width. Example: 1080 px × 0.8 gives 864
            // px. That value is written into the child's LayoutParams, so measureChild measures
            // the child at exactly that size.
            layoutParams.width = leftMenuWidth = (int) (totalWidth * leftWidthRatio);
            layoutParams.height = totalHeight;
            measureChild(leftView, widthMeasureSpec, heightMeasureSpec);
        }
        else
        {
            leftMenuWidth = 0;
        }
        if (rightView != null && rightWidthRatio != 0)
        {
            LayoutParams layoutParams = rightView.getLayoutParams();
            layoutParams.width = rightMenuWidth = (int) (totalWidth * rightWidthRatio);
            layoutParams.height = totalHeight;
            measureChild(rightView, widthMeasureSpec, heightMeasureSpec);
        }
        else
        {
            rightMenuWidth = 0;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        float fraction = 0;
        // The result is negative for the left menu and positive for the right one. Example: l =
        // -400 with leftMenuWidth 800 gives -0.5.
        if (l < 0 && leftMenuWidth > 0)
        {
            fraction = l * 1.0f / leftMenuWidth;
        }
        else if (l > 0 && rightMenuWidth > 0)
        {
            fraction = l * 1.0f / rightMenuWidth;
        }
        applyOffset(fraction);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event)
    {
        // Every event, including the down event, feeds the velocity tracker so the fling speed on
        // release reflects the whole gesture.
        addVelocitySample(event);// 增加速度跟踪对象
        float x = event.getX();
        int scrollX = getScrollX();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!dragging)
                {
                    break;
                }
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000);// 设置时间单位为1秒，即当前得到的速度为1秒内移动了X个像素
                float xVelocity = velocityTracker.getXVelocity();// 获取当前x速度
                // A fast rightward fling, over 300 px/s, opens a partly open left menu or closes a
                // partly open right menu. A fast leftward fling does the reverse. Any other case
                // falls through to the half-way rule below.
                if (xVelocity > 300)
                {
                    if (scrollX > -leftMenuWidth && scrollX < 0)
                    {// 如果x轴正速度快移
                        smoothScrollTo(scrollX, -leftMenuWidth);// 滚动弹出左菜单
                        currentState = STATE_LEFT;
                        break;
                    }
                    if (scrollX < rightMenuWidth && scrollX > 0)
                    {
                        smoothScrollTo(scrollX, 0);
                        currentState = STATE_NORMAL;
                        break;
                    }
                }
                else if (xVelocity < -300)
                {// 如果x轴速度快移
                    if (scrollX > -leftMenuWidth && scrollX < 0)
                    {
                        smoothScrollTo(scrollX, 0);
                        currentState = STATE_NORMAL;
                        break;
                    }
                    if (scrollX < rightMenuWidth && scrollX > 0)
                    {
                        smoothScrollTo(scrollX, rightMenuWidth);
                        currentState = STATE_RIGHT;
                        break;
                    }
                }
                // Without a fling, the nearest end wins. Example: with leftMenuWidth 864, scrollX
                // -500 is past -432, so the menu opens fully. At -400 it closes.
                if (scrollX < -leftMenuWidth / 2)
                {// 如果左滚过了一半，则相应向左滚到底
                    smoothScrollTo(scrollX, -leftMenuWidth);
                    currentState = STATE_LEFT;
                }
                else if (scrollX > rightMenuWidth / 2)
                {
                    smoothScrollTo(scrollX, rightMenuWidth);
                    currentState = STATE_RIGHT;
                }
                else
                {
                    smoothScrollTo(scrollX, 0);
                    currentState = STATE_NORMAL;
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging)
                {// 标记是在拖动
                    // The scroll moves opposite to the finger: a finger moving right makes dx
                    // negative and reveals the left menu. Example: scrollX -700, dx -200,
                    // leftMenuWidth 800 is clamped to dx -100.
                    int dx = (int) (lastX - x);
                    if (scrollX + dx < -leftMenuWidth)
                    {// 控制拖动时最大/小偏移量
                        dx = -leftMenuWidth - scrollX;
                    }
                    else if (scrollX + dx > rightMenuWidth)
                    {
                        dx = rightMenuWidth - scrollX;
                    }
                    scrollBy(dx, 0);// 累计偏移
                    lastX = x;
                }
                break;
        }
        super.onTouchEvent(event);
        // Always claiming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    // 视图滚动时做事件回调
    @Override
    public void scrollBy(int x, int y)
    {
        int oldScrollX = getScrollX();
        super.scrollBy(x, y);
        // This calls onScrollChanged directly with the new position, so the shadow and the menu
        // effects are reapplied on every call, even when the position did not change.
        onScrollChanged(getScrollX(), 0, oldScrollX, 0);
    }

    // 视图滚动时做事件回调
    @Override
    public void scrollTo(int x, int y)
    {
        int oldScrollX = getScrollX();
        super.scrollTo(x, y);
        onScrollChanged(x, 0, oldScrollX, 0);
    }

    /**
     * 设置主内容视图
     */
    public void setCevView(View cevView)
    {
        if (mainView != null)
        {
            removeView(mainView);
        }
        this.mainView = cevView;
        // The main view is brought to the top of the child order, so it draws over the menus,
        // which are added at index 0.
        addView(mainView);
        mainView.bringToFront();//至于顶层
    }

    /**
     * 设置动画效果
     */
    public void setDefAnim(int anim)
    {
        this.defAnim = anim;
    }

    /**
     * 设置抽屉偏移系数(0-1)
     */
    public void setDrawerFraction(float fraction)
    {
        this.drawerFraction = fraction;
    }

    /**
     * 设置仅边界滚动
     */
    public void setJustbroderScroll(boolean justBroderScroll)
    {
        this.justBorderScroll = justBroderScroll;
    }

    /**
     * 设置左侧菜单内容视图
     */
    public void setLeftView(View leftView)
    {
        if (this.leftView != null)
        {
            removeView(this.leftView);
        }
        this.leftView = leftView;
        // Inserted at index 0 so the menu draws beneath the main view. A previous left menu is
        // removed first.
        addView(leftView, 0);
    }

    /**
     * 设置左侧菜单视图所占比例
     */
    public void setLeftWidthPS(float percentage)
    {
        // The new ratio takes effect at the next measure. A value of 0 disables the left menu.
        this.leftWidthRatio = percentage;
    }

    /**
     * 设置右侧菜单内容视图
     */
    public void setRightView(View rightView)
    {
        if (this.rightView != null)
        {
            removeView(this.rightView);
        }
        this.rightView = rightView;
        addView(rightView, 0);
    }

    /**
     * 设置右侧菜单视图所占比例
     */
    public void setRightWidthPS(float percentage)
    {
        this.rightWidthRatio = percentage;
    }

    /**
     * 设置响应拖动边界距离
     */
    public void setScrollBroder(int scrollBroder)
    {
        this.scrollBorder = scrollBroder;
    }
}
