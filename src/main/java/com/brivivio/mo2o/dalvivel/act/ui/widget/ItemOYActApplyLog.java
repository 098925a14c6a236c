/*
 * Renders one row of the participation log: a horizontal row, padded 15dp on every side, with the
 * participant's avatar, name, participation count and purchase time. OYActDetaiAdapter creates one
 * per view holder and rebinds it through setData on each bind. The row keeps no reference to the
 * item it shows, so each bind fully overwrites the four views.
 */
package com.brivivio.mo2o.dalvivel.act.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemActPartInList;

public class ItemOYActApplyLog extends LinearLayout {

    ImageView imgPartinUserheader;
    TextView txtPartinUsername;
    TextView txtOnePartinCount;
    TextView txtPartinTime;

    /**
     * Unlike the detail views, each constructor calls its matching super constructor and init
     * directly instead of chaining.
     */
    public ItemOYActApplyLog(Context context) {
        super(context);
        init();
    }

    public ItemOYActApplyLog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemOYActApplyLog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemOYActApplyLog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        int padding = SystemConfig.dip2px(getContext(), 15);
        setPadding(padding, padding, padding, padding);
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflated with attachToRoot true, so the layout's children become children of this row,
        // and the horizontal orientation set just above applies to them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_oy_otder_apply_log, this, true);
        imgPartinUserheader = (ImageView) findViewById(R.id.img_partin_userheader);
        txtPartinUsername = (TextView) findViewById(R.id.txt_partin_username);
        txtOnePartinCount = (TextView) findViewById(R.id.txt_one_partin_count);
        txtPartinTime = (TextView) findViewById(R.id.txt_partin_time);
    }

    public void setData(ItemActPartInList itemActPartInList) {
        // Passes the default header drawable to the loader along with the participant's portrait
        // URL.
        GlideUtil.loadImageR(itemActPartInList.getPortrait_path(), imgPartinUserheader, R.drawable.usr_headerbox_cev_img);
        txtPartinUsername.setText(itemActPartInList.getReal_name());
        txtOnePartinCount.setText(itemActPartInList.getPerson_time());
        txtPartinTime.setText(itemActPartInList.getBuy_time());
    }

}
