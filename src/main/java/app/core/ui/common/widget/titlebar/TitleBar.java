/*
 * Lays a title bar over the top of a FrameLayout container and pushes the page content below it
 * with a top margin. The constructor reads theme attributes, a subclass inflates its layout into
 * bindViews, and attachTo or attachToContainer puts the bar in a container, taking over the
 * content view and status bar padding of any bar already there. setContentView places the content
 * and sets its margin, and setTitleBarShown slides the bar in or out. Button methods forward to
 * the bound ToolBar and do nothing or return null when none was bound.
 */
package app.core.ui.common.widget.titlebar;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.common.R;
import com.brivivio.mo2o.common.view.toolbar.ToolBar;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;

import java.util.List;

public abstract class TitleBar extends FrameLayout {
    /**
     * Read from the theme in initAttributes. showTitleBar drives visibility and the content
     * margin, lockHeight stops setContentViewWithParams from changing that margin, and
     * titleBarHeight is in pixels.
     */
    public boolean showTitleBar = true;
    public boolean showTitleText = true;
    public int titleBarHeight = 0;
    public boolean lockHeight = false;

    public FrameLayout container;
    public View contentView;

    public ToolBar toolBar;

    public ImageView backButton;
    public TextView titleView;
    /**
     * Both hold resource ids, not colour values; bindViews resolves the text colour from its id.
     */
    public int titleTextColor = 0;
    public int backgroundRes = 0;

    // set in function setPaddingTopWithStateBar(...)
    public int statusBarPadding = 0;

    /**
     * Requires the bar's context to be an Activity; a back key press and release are dispatched
     * to it.
     */
    public class BackClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Activity activity = (Activity) getContext();
            // A down event followed by an up event makes one complete back key press on the
            // activity.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /**
     * Puts a FrameLayout with id content_root between the window's android.R.id.content view and
     * its parent, once per window; later calls find that wrapper and return it unchanged.
     */
    public static FrameLayout wrapWithContentRoot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        FrameLayout layout = (FrameLayout) decorView.findViewById(R.id.content_root);
        if (layout == null) {
            layout = new FrameLayout(activity);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setId(R.id.content_root);
            ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
            ViewGroup parentView = (ViewGroup) contentView.getParent();

            // The content view must leave its parent before it joins the wrapper, because a view
            // can have only one parent and addView throws otherwise.
            parentView.removeView(contentView);
            layout.addView(contentView);
            parentView.addView(layout);
        }
        return layout;
    }

    // title bar height including the status bar padding
    public int getTheoryHeigth() {
        // Used as the slide distance in setTitleBarShown; e.g. height 150 px and padding 72 px
        // give 222.
        return titleBarHeight + getPaddingTopWithStateBar();
    }

    public int getPaddingTopWithStateBar() {
        return statusBarPadding;
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context);
    }

    /**
     * Values come from the context's theme only, not from the AttributeSet given to the
     * constructor; the default height is 50 dp converted to pixels.
     */
    public final void initAttributes(Context context) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(R.styleable.TitleBar);
        showTitleBar = ta.getBoolean(R.styleable.TitleBar_showTitleBar, true);
        lockHeight = ta.getBoolean(R.styleable.TitleBar_lockDefHeigth, false);
        showTitleText = ta.getBoolean(R.styleable.TitleBar_showTitleTxt, true);
        backgroundRes = ta.getResourceId(R.styleable.TitleBar_windowTitleBackground, R.color.titlebar_bg);
        titleTextColor = ta.getResourceId(R.styleable.TitleBar_windowTitleTextColor, R.color.color_title);
        titleBarHeight = ta.getDimensionPixelSize(R.styleable.TitleBar_windowTitleHeigth, DisplayUtils.dpToPx(context, 50.0F));
        ta.recycle();
        this.setBackgroundResource(backgroundRes);
    }

    public void attachTo(Activity activity) {
        FrameLayout contentRoot = wrapWithContentRoot(activity);

        attachToContainer(contentRoot);
    }

    /**
     * A bar already in the container under id mytitlebar is replaced. This bar takes its padding
     * and its content view, which already has a parent, so setContentViewWithParams only records
     * it and sets its margin. Clearing the old bar's reference leaves that content to this bar
     * alone.
     */
    public void attachToContainer(FrameLayout container) {
        this.container = container;

        // Any view with id mytitlebar in the container is taken to be a TitleBar.
        TitleBar oldTitle = (TitleBar) container.findViewById(R.id.mytitlebar);
        if (oldTitle != null) {
            setPaddingTopWithStateBar(oldTitle.getPaddingTopWithStateBar());
            setContentView(oldTitle.contentView);

            this.container.removeView(oldTitle);
            oldTitle.contentView = null;
        }

        this.setId(R.id.mytitlebar);
        container.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public FrameLayout getContainer() {
        return container;
    }

    public void setContentView(View contentView) {
        setContentViewWithParams(contentView, null);
    }

    /**
     * When the container is the activity wrapper, the window's setContentView places the view and
     * replaces the previous window content. With any other container, the old content view is
     * removed and the new one is added. A view that already has a parent is not moved, but it is
     * still adopted as the content view.
     */
    public void setContentViewWithParams(View newContentView, ViewGroup.LayoutParams params) {
        if (container == null || newContentView == null)
            return;

        if (container.getId() == R.id.content_root) {
            if (newContentView.getParent() == null) {
                if (params == null) {
                    ((Activity) container.getContext()).getWindow().setContentView(newContentView);
                } else {
                    ((Activity) container.getContext()).getWindow().setContentView(newContentView, params);
                }
            }
        } else {
            if (newContentView.getParent() == null) {
                container.removeView(contentView);

                if (params == null) {
                    container.addView(newContentView);
                } else {
                    container.addView(newContentView, params);
                }
            }
        }

        contentView = newContentView;
        setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        if (!lockHeight) {
            updateTopMargin();
        }
        // In a FrameLayout later children draw on top, so moving the bar to the end keeps it above
        // content added after it.
        bringToFront();
    }

    public void setTitleBarShown(boolean showTitleBar, boolean updatePadding) {
        // Returning early when nothing changes keeps repeated calls from replaying the 300 ms
        // slide.
        if (this.showTitleBar == showTitleBar)
            return;
        this.showTitleBar = showTitleBar;
        if (showTitleBar) {
            AnimUtils.translateYFromTo(this, -getTheoryHeigth(), 0, 300, true);
        } else {
            AnimUtils.translateYFromTo(this, 0, -getTheoryHeigth(), 300, false);
        }
        // With updatePadding the content margin follows the new state, dropping to 0 when the bar
        // is hidden.
        if (updatePadding)
            updateTopMargin();

        bringToFront();
    }

    /**
     * Picks the content's top margin, e.g. with height 150 and padding 72. A hidden bar gives 0,
     * and content that fits system windows on API 16 or later gives 150, since such content
     * reserves room for system windows itself. Otherwise the margin is 222. Only
     * MarginLayoutParams are changed; with other params or none, nothing happens.
     */
    public final void updateTopMargin() {
        if (contentView == null)
            return;

        int margin;

        if (!showTitleBar) {
            margin = 0;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && contentView.getFitsSystemWindows()) {
            margin = titleBarHeight;
        } else {
            // the title bar need to fill the space behind status bar
            margin = titleBarHeight + getPaddingTopWithStateBar();
        }

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params != null && params instanceof MarginLayoutParams) {
            MarginLayoutParams marginParams = (MarginLayoutParams) contentView.getLayoutParams();
            if (marginParams == null) {
                marginParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            marginParams.topMargin = margin;
            contentView.setLayoutParams(marginParams);
        }
    }

    public TextView getTvTitle() {
        return titleView;
    }

    public void setTitle(CharSequence title) {
        if (titleView == null)
            return;
        titleView.setText(title);
    }

    /**
     * updateTopMargin and getTheoryHeigth read this value, but setting it does not move the
     * content, so call it before setContentView, or before setTitleBarShown with updatePadding.
     */
    public void setPaddingTopWithStateBar(int padding) {
        statusBarPadding = padding;
        super.setPadding(getPaddingLeft(), statusBarPadding, getPaddingRight(), getPaddingBottom());
    }

    /**
     * The inflated view gets full width and titleBarHeight as its height, and the bar wraps it, so
     * the bar is that tall plus its top padding. The view must be added before the lookups,
     * because findViewById searches this bar's children; an id of 0 or less skips its lookup.
     */
    @SuppressLint("ResourceType")
    public void bindViews(View titleView, int titleTextViewRes, int backButtonRes, int buttonToolBarRes) {

        ViewGroup.LayoutParams params = new MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                titleBarHeight
        );
        titleView.setLayoutParams(params);

        addView(titleView);
        if (titleTextViewRes > 0) {
            this.titleView = (TextView) findViewById(titleTextViewRes);
            this.titleView.setTextColor(this.getContext().getResources().getColor(titleTextColor));
            this.titleView.setVisibility(showTitleText ? VISIBLE : GONE);
        }
        if (backButtonRes > 0) {
            backButton = (ImageView) findViewById(backButtonRes);
            backButton.setOnClickListener(new BackClickListener());
        }

        if (buttonToolBarRes > 0) {
            toolBar = (ToolBar) findViewById(buttonToolBarRes);
        }
    }

    public ToolBar getTitleBtBar() {
        return toolBar;
    }

    /**
     * 清空自定义按钮
     */
    public void clearButtons() {
        if (toolBar == null)
            return;
        toolBar.clearItems();
    }

    public void setMenuItems(List<String> enableItems) {
        if (toolBar == null)
            return;
        toolBar.retainItems(enableItems);
    }

    /**
     * Puts a view that has no parent among the title bar's buttons, and returns the button item
     * that holds the view (the view itself, or the group around it that is in the bar).
     */
    public View wrapContent(View view) {
        if (toolBar == null)
            return view;
        if (view.getParent() == null) {
            toolBar.addView(view);
            return view;
        }
        View item = view;
        // Walks up until the parent is the toolbar or is not a View, as at a window root; a view
        // inside a LinearLayout held by the toolbar yields that LinearLayout.
        while (item.getParent() instanceof View && item.getParent() != toolBar) {
            item = (View) item.getParent();
        }
        return item;
    }

    /**
     * 添加自定义按钮
     */
    public View addButton(View view, String key, OnClickListener listener) {
        if (toolBar == null)
            return null;
        toolBar.addItem(view, key, listener);

        return view;
    }

    /**
     * 获取文本按钮
     */
    public View findTextButton(String key) {
        if (toolBar == null)
            return null;
        return toolBar.getItem(key);
    }

    /**
     * 移除自定义按钮
     */
    public View removeToolBarView(View view) {
        if (toolBar == null)
            return null;
        toolBar.removeItemView(view);
        return view;
    }

    /**
     * 移除自定义按钮
     */
    public View removeButtonByKey(String key) {
        if (toolBar == null)
            return null;
        return toolBar.removeItemByKey(key);
    }

    public void setBtnComeBackImage(int drawableId) {
        if (backButton == null) {
            return;
        }
        backButton.setImageResource(drawableId);
    }

    public void setShowComeBackBtn(boolean isVisible) {
        if (backButton == null) {
            return;
        }
        backButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
