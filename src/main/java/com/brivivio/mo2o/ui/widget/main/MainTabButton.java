/*
 * Tab button with an icon above text, whose icon swaps between two image URLs on selection.
 */
package com.brivivio.mo2o.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;

public class MainTabButton extends LinearLayout {
    TextView tv;
    ImageView imgv;
    /**
     * Parts of the comma-separated URL string: index 0 is shown when unselected, index 1 when
     * selected.
     */
    String[] imageUrl;

    public MainTabButton(Context context) {
        this(context, null);
    }

    public MainTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.bg_bt_t);
        LayoutInflater.from(getContext()).inflate(R.layout.item_main_tab, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tv = (TextView) findViewById(R.id.text);
        imgv = (ImageView) findViewById(R.id.icon);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Reloads the icon so it follows the new state.
        if (imageUrl.length >= 2) {
            GlideUtil.loadImageKeepSize(imageUrl[isSelected() ? 1 : 0], imgv);
        }
    }

    public void setImageUrl(String url) {
        // Example: "a.png,b.png" shows a.png until selected, then b.png; with fewer than two parts
        // no icon is loaded.
        imageUrl = url.split(",");
        if (imageUrl.length >= 2) {
            GlideUtil.loadImageKeepSize(imageUrl[isSelected() ? 1 : 0], imgv);
        }

    }

    public void setText(String txt) {
        tv.setText(txt);
    }


}
