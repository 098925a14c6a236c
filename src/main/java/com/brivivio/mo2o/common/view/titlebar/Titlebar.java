package com.brivivio.mo2o.common.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import appframe.utils.AnimUtils;
import appframe.utils.SystemConfig;

import com.brivivio.mo2o.common.R;
import com.brivivio.mo2o.common.view.toolbar.ToolBar;

/**
 * 标题栏实现
 * 如果不需要添加标题栏，请在主题中设置 noTitleBar 为 true
 */
public class Titlebar extends FrameLayout implements ToolBar.OnMenuItemListener{


    boolean isHideTitleBar = false;

    View titlebarView;

    ImageView btnComeBack;
    TextView tvTitle;
    ImageView imgLogo;
    ToolBar titleBtBar;
    //标题栏高度
    int cevHeigth = 0;

    /**
     * 为true时，设置内容视图后不调整其顶部边距
     */
    boolean lockDefHeigth = false;

    protected Titlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化默认添加标题栏
     * @param context
     * @return
     */
    public static Titlebar initTitleBar(Activity context){
        TypedArray ta = context.getTheme().obtainStyledAttributes(R.styleable.TitleBar);
        boolean isHideTitleBar = ta.getBoolean(R.styleable.TitleBar_noTitleBar, false);
        ta.recycle();

        if(!isHideTitleBar) {
            Titlebar titleBar = new Titlebar(context);
            titleBar.attachedTo(context);

            return titleBar;
        }
        return null;
    }
    /**
     * 初始话标题栏
     * @param c
     */
    public static Titlebar initTitleBar(FrameLayout c){

        Titlebar titleBar = new Titlebar(c.getContext());
        titleBar.attachedTo(c);

        return titleBar;
    }


    protected Titlebar(Context context) {
        this(context, (AttributeSet) null);
    }

    protected Titlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected View getLayout(){
        return LayoutInflater.from(getContext()).inflate(R.layout.view_page_titlebar, this, false);
    }


    private int mPaddingTopWithStateBar = 0;

    public int getPaddingTopWithStateBar() {
        return mPaddingTopWithStateBar;
    }

    /**
     * 如果用户设置为 0 则自动获取到默认高度
     */
    public void setPaddingTopWithStateBar(int paddingTopWithStateBar) {
        this.mPaddingTopWithStateBar = paddingTopWithStateBar;
        super.setPadding(getPaddingLeft(), (paddingTopWithStateBar == 0 ? SystemConfig.getStatusBarHeight(getContext()) : paddingTopWithStateBar),
                getPaddingRight(), getPaddingBottom());
    }

    protected void init(Context context){
        TypedArray ta = context.getTheme().obtainStyledAttributes(R.styleable.TitleBar);

        lockDefHeigth = ta.getBoolean(R.styleable.TitleBar_lockDefHeigth, false);
        // The theme can hide the bar with showTitleBar=false; the bar is still built and added but
        // is set to GONE once a content view is given.
        isHideTitleBar = !ta.getBoolean(R.styleable.TitleBar_showTitleBar, true);

        int bkId = ta.getResourceId(R.styleable.TitleBar_windowTitleBackground, R.color.titlebar_bg);
        int colorId = ta.getResourceId(R.styleable.TitleBar_windowTitleTextColor, R.color.color_title);

        // The default height is 50dp changed to pixels for the device density.
        cevHeigth = ta.getDimensionPixelSize(R.styleable.TitleBar_windowTitleHeigth,
                SystemConfig.dip2px(context, 50.0f));

        // Mode 1 shows the title; see setCevMode for the other values.
        int cevMode = ta.getInt(R.styleable.TitleBar_showCevMode, 1);



        ta.recycle();

        setBackgroundResource(bkId);

        titlebarView = getLayout();

        // MATCH_PARENT width with a fixed height of cevHeigth; the status bar padding is put on
        // this Titlebar around it, not on the inflated view.
        titlebarView.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, cevHeigth));
        addView(titlebarView);

        imgLogo = (ImageView) findViewById(R.id.img_logo);
        tvTitle = (TextView) findViewById(R.id.tv_title_titlebar);
        tvTitle.setTextColor(context.getResources().getColor(colorId));

        btnComeBack = (ImageView) findViewById(R.id.title_comeBack_btn);
        titleBtBar = (ToolBar) findViewById(R.id.title_btbar);
        titleBtBar.setOnMenuItemListener(this);

        btnComeBack.setOnClickListener(new ComeBackClickAntion());

        setCevMode(cevMode);
    }

    class ComeBackClickAntion implements OnClickListener{
        @Override
        public void onClick(View v) {
            //模拟一个按键back事件，并且执行
            Activity activity = (Activity) getContext();
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    FrameLayout container;
    public FrameLayout getContainer() {
        return container;
    }

    ToolBar.OnMenuItemListener onMenuItemListener;

    /**
     * 将标题栏附加到Activity的decor根布局中
     * @param container
     */
    public void attachedTo(Activity container){
        FrameLayout parent = initDecorRoot(container);
        attachedTo(parent);
    }

    /**
     * 移动这个title栏到指定的容器中,并检查之前的一些参数和状态等
     */
    public void attachedTo(FrameLayout container){
        this.container = container;

        /**
         * 如果已经有标题栏 则复制原来标题栏参数
         */
        Titlebar oldTitlebar = (Titlebar) container.findViewById(R.id.mytitlebar);
        if(oldTitlebar != null) {
            setOnMenuItemListener(oldTitlebar.onMenuItemListener);

            setPaddingTopWithStateBar(oldTitlebar.getPaddingTopWithStateBar());

            //设置原来的内容视图到这个新标题栏上
            setContentView(oldTitlebar.cevView);

            container.removeView(oldTitlebar);

            // The old bar's references are cleared so it no longer points at the content view or
            // listener it has handed over.
            oldTitlebar.cevView = null;
            oldTitlebar.onMenuItemListener = null;
        }

        // The id is set after the old bar has been looked up, or findViewById could return this
        // view instead of the previous bar.
        setId(R.id.mytitlebar);
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void detach(){
        ViewParent parent = getParent();
        if(parent != null) ((ViewGroup)parent).removeView(this);

        if(cevView != null){
            // The cast needs MarginLayoutParams; on detach the top margin is set to 0 so the
            // content no longer leaves room for the bar.
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) cevView.getLayoutParams();

            if(params == null)
                params =  new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.topMargin = 0;
            cevView.setLayoutParams(params);
        }

        cevView = null;
        onMenuItemListener = null;
    }

    View cevView;

    public void setContentView(View view){
        setContentView(view, null);
    }

    /**
     * 初始化原始的布局
     */
    private static FrameLayout initDecorRoot(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout parent = (FrameLayout) decorView.findViewById(R.id.decor_root);
        // Nothing is rebuilt if a decor_root frame already exists, so repeated attaches to the
        // same Activity reuse one wrapper and never nest frames.
        if(parent == null) {
            FrameLayout child = new FrameLayout(activity);
            child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            parent = child;
            parent.setId(R.id.decor_root);

            // The window's first decor child is moved under the new frame so the title bar can sit
            // beside it in the same FrameLayout and be drawn on top.
            ViewGroup winChild = (ViewGroup) decorView.getChildAt(0);
            decorView.removeView(winChild);
            parent.addView(winChild);

            decorView.addView(parent);
        }
        return parent;
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if(container == null || view == null) return;

        //可能修改过ActivityWindows
        if(container.getId() == R.id.decor_root) {
            // A view that already has a parent is not added again, but it still becomes cevView
            // and its margin is still adjusted below.
            if(view.getParent() == null) {
                if (params == null)
                    ((Activity) container.getContext()).getWindow().setContentView(view);
                else
                    ((Activity) container.getContext()).getWindow().setContentView(view, params);
            }
        }else {
            if (view.getParent() == null) {
                // The previous content view is removed first so the container holds at most one
                // content view next to the title bar.
                container.removeView(cevView);
                if (params == null)
                    container.addView(view);
                else
                    container.addView(view, params);
            }
        }

        cevView = view;

        if(isHideTitleBar)
            this.setVisibility(View.GONE);

        if(!lockDefHeigth)
            reSetRootViewTop();
        // Bringing the bar to the front after adding the content keeps the later-added content
        // view from drawing over it.
        bringToFront();
    }

    /**
     * 设置是否隐藏
     * @param isHideTitleBar
     */
    public void setHideTitlebar(boolean isHideTitleBar, boolean refHeigth){

        // Repeating the current state does nothing, so no animation runs twice and the margin is
        // not reset again.
        if(this.isHideTitleBar != isHideTitleBar) {
            this.isHideTitleBar = isHideTitleBar;

            if(isHideTitleBar)
                AnimUtils.sildeY(this, 0, -getTheoryHeigth(), 300, false);
            else
                AnimUtils.sildeY(this, -getTheoryHeigth(), 0, 300, true);

            if(refHeigth)
                reSetRootViewTop();
            bringToFront();
        }
    }

    public void reSetRootViewTop(){
        if(cevView == null)
            return;
        // Top margin of the content view: 0 when hidden; the bar height alone when the content
        // fits system windows; otherwise bar height plus status bar padding, e.g. 150 + 72 = 222
        // px.
        int uiOffsetTitlebar = 0;
        if(isHideTitleBar)
            uiOffsetTitlebar = 0;
        else if(Build.VERSION.SDK_INT >= 16 && cevView.getFitsSystemWindows() == true){
            uiOffsetTitlebar = cevHeigth;
        }else {
            // This uses the applied top padding, which includes the automatic status bar height.
            uiOffsetTitlebar = cevHeigth + getPaddingTop();
        }

        ViewGroup.LayoutParams pLayoutParams = cevView.getLayoutParams();
        // Content views without margin params are left as they are; the null branch below cannot
        // be reached after this check.
        if(pLayoutParams == null || (pLayoutParams instanceof MarginLayoutParams) == false) return;

        MarginLayoutParams layoutParams = (MarginLayoutParams) cevView.getLayoutParams();
        if(layoutParams == null)
            layoutParams =  new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = uiOffsetTitlebar;
        cevView.setLayoutParams(layoutParams);
    }

    public int getTheoryHeigth(){
        // This uses the applied top padding, which includes the automatic status bar height.
        return cevHeigth + getPaddingTop();
    }

    /**
     * 设置自定义btn的图片
     * @param resid
     */
    public void setBtnComeBackImage(int resid){
        btnComeBack.setImageResource(resid);
    }

    public void setTitle(CharSequence string){
        tvTitle.setText(string);
    }

    @Override
    public View onMenuItemCreate(ToolBar toolBar, View view, int menuId) {
        View btn = null;
        if(onMenuItemListener != null) btn = onMenuItemListener.onMenuItemCreate(toolBar, view, menuId);
        return btn;
    }

    @Override
    public void onMenuItemClick(View view, int menuId) {
        if(onMenuItemListener != null) onMenuItemListener.onMenuItemClick(view, menuId);
    }

    public void setHideComeBackBt(boolean isHide){
        btnComeBack.setVisibility(isHide? View.GONE : View.VISIBLE);
    }

    public void setOnMenuItemListener(ToolBar.OnMenuItemListener onMenuItemListener) {
        this.onMenuItemListener = onMenuItemListener;
    }

    /**
     * 设置公共的cev的显示模式
     * @param mode 0为隐藏，1为显示title，2为显示Logo，其他值显示title
     */
    public void setCevMode(int mode){
        switch (mode){
            // Unknown modes fall through to case 1 and show the title.
            default:
            case 1://显示Title
                showTilte();
                break;
            case 2://显示Logo
                showLogo();
                break;case 0://隐藏
                hideCev();
                break;
        }
    }

    /**
     * 显示Logo
     */
    public void showLogo(){
        imgLogo.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
    }
    /**
     * 显示Title
     */
    public void showTilte(){
        imgLogo.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏Titlt和logo
     */
    public void hideCev(){
        imgLogo.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
    }

    public ImageView getImgLogo() {
        return imgLogo;
    }

    public View addTilteItem(int menuId){
        return titleBtBar.addItem(menuId);
    }

    public View addIconItemView(int drawableId,int menuId){
        return titleBtBar.addItemView(Titlebar.createImageItem(0, drawableId, this, menuId), menuId);
    }

    public View addTextItemView(String title,int menuId){
        return titleBtBar.addItemView(Titlebar.createTextItem(0, title, this, menuId), menuId);
    }

    public View addTextItemView(String title, int menuId, int color){
        return titleBtBar.addItemView(Titlebar.createTextItem(0, title, this, menuId , color), menuId);
    }

    public View addTextIconItemView(int drawableId, String title, int menuId){
        return titleBtBar.addItemView(Titlebar.createTextImageItem(0, drawableId, title, this, menuId), menuId);
    }

    public View addBtnItemView(String title, int menuId){
        return titleBtBar.addItemView(Titlebar.createButtomItem(0, title, this, menuId), menuId);
    }

    public View addItemView(View view,int menuId){
        // The menu id is stored as the tag, which is what getTitleItem looks up with
        // findViewWithTag.
        view.setTag(menuId);
        return titleBtBar.addItemView(view, menuId);
    }

    public View addItemView(int layoutId, int drawableId, String title, int menuId){
        return titleBtBar.addItemView(Titlebar.createLayoutItem(0, layoutId, drawableId, title, this, menuId), menuId);
    }

    public View removeTilteItem(int menuId){
        return titleBtBar.removeItem(menuId);
    }

    public View removeTilteItem(View view){
        return titleBtBar.removeItem(view);
    }

    public void clearTilteItem(){
        titleBtBar.removeAllItem();
    }

    public View getTitleItem(int menuId){
        // Items are found by their Integer tag, so two items with the same menuId give back the
        // first match.
        return titleBtBar.findViewWithTag(menuId);
    }

    public static View createTextItem(int itemId, String title, ViewGroup parent, int menuId ,int color){
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toolbar_text_bt, parent, false);
        TextView tv = (TextView) mView;
        tv.setText(title);
        tv.setTextColor(color);
        tv.setId(itemId);
        tv.setTag(menuId);
        return tv;
    }

    public static View createTextItem(int itemId, String title, ViewGroup parent, int menuId){
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toolbar_text_bt, parent, false);
        TextView tv = (TextView) mView;
        tv.setText(title);
        tv.setId(itemId);
        tv.setTag(menuId);
        return tv;
    }
    public static View createImageItem(int itemId, int drawableId, ViewGroup parent,int menuId){
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toolbar_image_bt, parent, false);
        ImageView img = (ImageView) mView;
        img.setImageResource(drawableId);
        img.setId(itemId);
        img.setTag(menuId);
        return img;
    }
    public static View createTextImageItem(int itemId, int drawableId, String title, ViewGroup parent , int menuId){
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toolbar_text_img_bt, parent, false);
        TextView tv = (TextView) mView;
        tv.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        tv.setText(title);
        tv.setId(itemId);
        tv.setTag(menuId);
        return tv;
    }
    public static View createButtomItem(int itemId, String title, ViewGroup parent,int menuId){
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toolbar_btn_bt, parent, false);
        // The tag and id go on the inner text view, but the outer inflated layout is what gets
        // returned and added.
        TextView tv = (TextView) mView.findViewById(R.id.cev_titlebar_bt);
        tv.setText(title);
        tv.setId(itemId);
        tv.setTag(menuId);
        return mView;
    }
    public static View createLayoutItem(int itemId, int layoutId, int drawableId, String title, ViewGroup parent,int menuId){
        View mView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        TextView textV;
        ImageView iconV;

        textV = (TextView) mView.findViewById(R.id.title_menu_text);
        iconV = (ImageView) mView.findViewById(R.id.title_menu_icon);

        // Custom layouts may leave out the text or icon view; only the views that exist are filled
        // in.
        if(textV != null)
            textV.setText(title);
        if(iconV != null)
            iconV.setImageResource(drawableId);

        mView.setId(itemId);
        mView.setTag(menuId);
        return mView;
    }

    /**
     * 设置是否显示回退按钮
     * @param isShow
     */
    public void setShowComeBackBtn(boolean isShow){
        btnComeBack.setVisibility(isShow?View.VISIBLE:View.GONE);

    }
}
