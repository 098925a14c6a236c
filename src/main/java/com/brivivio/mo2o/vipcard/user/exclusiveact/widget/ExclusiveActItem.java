/*
 * Row view for one sale activity. It inflates item_exclusive into itself and fills an image, a
 * title and a date range from an entity. It enables clicks only when the activity has goods. Every
 * constructor calls init, so the child views are found whichever constructor is used, including
 * the one-argument form the adapter calls.
 */
package com.brivivio.mo2o.vipcard.user.exclusiveact.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListIsEntities;

public class ExclusiveActItem extends LinearLayout {
    private ImageView imageExclusive;
    private TextView txtExclusiveTitle;
    private TextView txtExclusiveTime;

    public ExclusiveActItem(Context context) {
        super(context);
        init();
    }

    public ExclusiveActItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExclusiveActItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExclusiveActItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // attachToRoot is true, so the layout's views become direct children of this LinearLayout
        // and can be found with findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.item_exclusive,this,true);
        imageExclusive = (ImageView)findViewById(R.id.image_exclusive);
        txtExclusiveTitle = (TextView)findViewById(R.id.txt_exclusive_title);
        txtExclusiveTime = (TextView)findViewById(R.id.txt_exclusive_time);
    }

    public void setData(InternalSaleListIsEntities saleListIsEntities) {
            GlideUtil.loadImage(saleListIsEntities.get_pic_path(),imageExclusive);
        txtExclusiveTitle.setText(saleListIsEntities.get_sale_name());
        // Start and end dates use two different TimeUtil patterns and are joined with "~" into one
        // line.
        String fromDate = TimeUtil.getDateStr(saleListIsEntities.get_format_from_date(), TimeUtil.F_N_YYYYMMdd);
        String toDate = TimeUtil.getDateStr(saleListIsEntities.get_format_to_date(), TimeUtil.F_ZN_MMdd2);
        txtExclusiveTime.setText(fromDate+"~"+toDate);

        // Rows are recycled, so both branches set clickability explicitly; otherwise a reused row
        // could keep the previous entity's state.
        if (!saleListIsEntities.isHaveGood()){
            setClickable(false);
        }else {
            setClickable(true);
        }
    }
}
