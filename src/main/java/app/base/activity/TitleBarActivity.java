/*
 * Wraps every content view in a TitleBar built in onCreate and sends title changes and title bar
 * button clicks through it. Each button registers a name, and its clicks arrive in onTitleBarClick
 * with that name for subclasses to handle. onCreate removes the window's own title, records the
 * status bar height used to pad the bar, creates the bar unless one was set earlier, and after the
 * parent onCreate copies the activity title into it. On API 26 only, translucent or floating
 * windows have their orientation cleared through reflection, and later orientation requests are
 * ignored.
 */
package app.base.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.anim.DisplayUtils;

import app.core.ui.common.widget.titlebar.TitleBar;
import app.core.ui.common.widget.titlebar.TitleBarButtons;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 标题栏的Activity类
 *
 */
public class TitleBarActivity extends FragmentActivity {
    /**
     * 状态栏高度
     */
    public int statusBarHeight = 0;

    public TitleBar titleBar;

    public View contentView;

    /**
     * 添加右侧带图标和文字的按钮
     * @param iconNomal 正常背景图标
     * @param iconPressed 点击后背景图标
     * @param text 文本按钮
     * @param name 点击按钮标识
     */
    public View addTitleBarButtonWithIcon(int iconNomal, int iconPressed, String text, final String name) {
        // Calls titleBar.getTitleBtBar() before bindTitleBarClick checks for null, so this and the
        // other add methods need the bar that onCreate creates.
        return bindTitleBarClick(TitleBarButtons.createMenuItem(iconNomal, iconPressed, text, titleBar.getTitleBtBar()),name);
    }

    /**
     * 统一处理标题点击事件
     * @param view 目标显示控件
     * @param name 点击按钮标识
     */
    public View bindTitleBarClick(View view,final String name) {
        // Without a title bar, the view is returned unattached and gets no click listener.
        return titleBar!=null?titleBar.addButton(view,name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBarClick(v, name);
            }
        }):view;
    }

    /**
     * 添加右侧文字按钮
     * @param text 文本按钮
     * @param name 点击按钮标识
     */
    public View addTitleBarTextButton(String text,final String name) {
        return bindTitleBarClick(TitleBarButtons.createTextButton(text, titleBar.getTitleBtBar()),name);
    }

    /**
     * 添加右侧文字按钮并绑定id
     * @param text 文本按钮
     * @param name 点击按钮标识
     * @param id 视图id
     */
    public View addTitleBarTextButtonWithId(String text,final String name,int id) {
        View button = TitleBarButtons.createTextButton(text, titleBar.getTitleBtBar());
        button.setId(id);
        return bindTitleBarClick(button,name);
    }

    public final boolean forceUnlockOrientation() {
        try {
            // Reflects into Activity's private mActivityInfo and sets its screenOrientation to
            // unspecified; any reflection failure is printed and reported as false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(TitleBarActivity.this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public View getContentView() {
        return contentView;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * 获取标题栏
     */
    public TitleBar getTitleBar() {
        return titleBar;
    }

    public final void initTitleBar() {
        // Keeps a bar supplied through setTitleBar before onCreate instead of replacing it.
        if(this.titleBar!=null) return;
        titleBar = TitleBarButtons.createForActivity(this);
    }

    /**
     * 修改Activity的标题
     */
    public void applyActivityTitle(){
        // getTitle() falls back to the activity label, and setting it again goes through the
        // setTitle override so the bar shows it.
        String title=getTitle().toString();
        if(!TextUtils.isEmpty(title)) {
            setTitle(title);//更新标题栏的标题
        }
    }

    public final boolean isTranslucentOrFloating() {

        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable and calls ActivityInfo's hidden
            // isTranslucentOrFloating by reflection. If any step throws, the result stays false,
            // and the API 26 handling in onCreate and setRequestedOrientation is skipped.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isTranslucentOrFloating;
    }

    /**
     * 标题栏加入布局
     * @param view 要被包裹的 view
     * @return 包裹后的 view
     */
    public View wrapWithTitleBar(View view) {
        // Returns null, not the original view, when there is no title bar.
        return titleBar!=null?titleBar.wrapContent(view):null;
    }

    public final void inflateContentView(int layoutResID,boolean fitsSystemWindows) {
        // Inflating with a null parent drops the root's layout params from the XML; the view then
        // goes through setContentView(View), so the title bar wraps it.
        View view = LayoutInflater.from(this).inflate(layoutResID, null, false);
        view.setFitsSystemWindows(fitsSystemWindows);
        contentView = view;
        setContentView(contentView);
    }

    /**
     * Set the title bar
     * @param titleBar  标题栏
     */
    public void setTitleBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.attachTo(this);
            this.titleBar =titleBar;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if ((Build.VERSION.SDK_INT == 26) && isTranslucentOrFloating()) {
            forceUnlockOrientation();
        }
        // Must come before super.onCreate and before any content is set, because window features
        // cannot be requested after that.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        initTitleBar();
        super.onCreate(savedInstanceState);
        // Runs after the parent onCreate, once the bar exists, so the label reaches the bar.
        applyActivityTitle();
    }

    @Override
    public final void setContentView(int layoutId) {
        // Final, so every layout id goes through the View overload below and is wrapped by the
        // title bar.
        contentView = LayoutInflater.from(this).inflate(layoutId, null, false);
        setContentView(contentView);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if ((Build.VERSION.SDK_INT == 26) && isTranslucentOrFloating()) {
            // Android 8.0 的半透明或浮动界面不设置屏幕方向
        } else {

            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * 添加左侧文字按钮
     * @param text 文本按钮
     * @param name 点击按钮标识
     */
    public View addTitleBarText(String text, final String name) {
        return bindTitleBarClick(TitleBarButtons.createTextButton(text, titleBar.getTitleBtBar()),name);
    }

    public View addTitleBarIcon(int resId,final String name) {
        return bindTitleBarClick(TitleBarButtons.createImageButton(resId, titleBar.getTitleBtBar()),name);
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        if (titleBar != null) {
            // The bar is padded by the status bar height measured in onCreate before it takes the
            // content; without a bar, the view is set directly on the window.
            titleBar.setPaddingTopWithStateBar(getStatusBarHeight());
            titleBar.setContentView(contentView);
        } else {
            super.setContentView(contentView);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView = view;
        if (titleBar != null) {
            titleBar.setPaddingTopWithStateBar(getStatusBarHeight());
            titleBar.setContentViewWithParams(contentView, params);
        } else {
            super.setContentView(contentView, params);
        }
    }

    /**
     * 点击事件 需要重写事件处理
     */
    public void onTitleBarClick(View v,String name){}
}
