/*
 * Concrete title bar built from the view_page_titlebar layout. Every constructor ends in the
 * three-argument one. After TitleBar reads the theme attributes, that constructor inflates the
 * layout without attaching it and hands it to bindViews, which adds it and looks up the title
 * text, back button and toolbar.
 */
package app.core.ui.common.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.brivivio.mo2o.common.R;

public class DefaultTitleBar extends TitleBar {
    public DefaultTitleBar(Context context) {
        this(context, null);
    }

    public DefaultTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        View titleBar = LayoutInflater.from(getContext()).inflate(R.layout.view_page_titlebar, this, false);
        bindViews(titleBar, R.id.tv_title_titlebar, R.id.title_comeBack_btn, R.id.title_btbar);
    }
}
