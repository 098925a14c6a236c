/*
 * A Titlebar subclass that supplies its own layout through getLayout and looks up one extra button
 * in init, which getBtDownUp exposes to callers.
 */
package com.brivivio.mo2o.ui.widget.goodslist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.titlebar.Titlebar;

public class GoodsListTitlebar extends Titlebar {

    public GoodsListTitlebar(Context context) {
        super(context,null);
    }

    public GoodsListTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    public GoodsListTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getLayout() {
        // This is inflated with this view as parent for layout params, but it is not attached
        // here.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_goodslist_titlebar,this,false);
    }
    View btDownUp;

    @Override
    protected void init(Context context) {
        super.init(context);
        // The button is looked up after super.init returns, so getBtDownUp returns null until init
        // has run.
        btDownUp = findViewById(R.id.bt_brandlist);
    }

    public View getBtDownUp() {
       return btDownUp;
    }
}
