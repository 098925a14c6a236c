/*
 * Builds a pre-sale goods tile from the item_presell_goods layout. init finds the image, name,
 * time and price views once, and setData fills them from an ItemGoodEntity. The time row is shown
 * only when a non-empty relative sale-time label comes back.
 */
package com.brivivio.mo2o.ui.widget.goodslist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;

import java.util.Date;

public class ItemPersellGoods extends FrameLayout {
    public ItemPersellGoods(Context context) {
        this(context,null);
    }

    public ItemPersellGoods(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemPersellGoods(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_presell_goods,this,true);
        imgGoods  = (ImageView) findViewById(R.id.img_presell);
        txtName = (TextView) findViewById(R.id.txt_name_presell);
        txtTime = (TextView) findViewById(R.id.txt_time_presell);
        txtPrice = (TextView) findViewById(R.id.txt_price_presell);
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Each call sets all four views, including the time row's visibility, so the tile can be
     * rebound to another entity.
     */
    public void setData(ItemGoodEntity itemGood){

        GlideUtil.loadImage(itemGood.getSmallpic(),imgGoods);
        txtName.setText(itemGood.getGoods_name());
        txtPrice.setText(PriceUtil.formatPrice(itemGood.getPrice()));

        String start_time = itemGood.getArrive_time();

        // The arrival time is parsed with the year-to-second pattern. An empty label from
        // getPrTime hides the row instead of showing blank text.
        Date date = TimeUtil.getDate(start_time,TimeUtil.F_N_YYYYMMddHHMMSS);
        String timeStr = TimeUtil.getPrTime(date,LOGIC_TIMES);
        if(TextUtils.isEmpty(timeStr)){
            txtTime.setVisibility(View.GONE);
        }else{
            txtTime.setVisibility(View.VISIBLE);
            txtTime.setText(timeStr);
        }

    }


    ImageView imgGoods;
    TextView txtName;
    TextView txtTime;
    TextView txtPrice;
    /**
     * These are the same relative-day labels as in ItemGoodView, "today" and "tomorrow", handed to
     * getPrTime.
     */
    String[] LOGIC_TIMES = new String[]{"今天","明天"};

}
