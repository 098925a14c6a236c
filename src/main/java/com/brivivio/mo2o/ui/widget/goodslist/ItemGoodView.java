/*
 * Builds one goods-list card from the item_good_list layout and fills it from an ItemGoodEntity.
 * The constructors chain into init, which finds the child views once and strikes through the
 * market-price text. setData loads the image and name, then shows either a pre-sale line or a
 * price block. The price block depends on the sale type and on whether a user is logged in.
 */
package com.brivivio.mo2o.ui.widget.goodslist;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.view.OnMeasureView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.type.FuncType;

import java.util.Date;

public class ItemGoodView extends LinearLayout{

    ItemGoodEntity itemGood;
    OnMeasureView onMeasureView;

    public ItemGoodView(Context context) {
        this(context,null);
    }

    public ItemGoodView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and can
        // be found with findViewById straight away.
        LayoutInflater.from(context).inflate(R.layout.item_good_list,this,true);
        imgGood = (ImageView) findViewById(R.id.img_good);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtPrice1 = (TextView) findViewById(R.id.txt_price);
        txtPrice2 = (TextView) findViewById(R.id.txt_market_price);
        txtUpdateTime = (TextView) findViewById(R.id.txt_updata_time);
        onMeasureView = (OnMeasureView) findViewById(R.id.box_good_infos);
        imgTag = findViewById(R.id.img_price_tag);
        TextPaint paint=txtPrice2.getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces every existing paint flag with strike-through alone, so anti-aliasing
        // must be switched back on afterwards, in this order.
        paint.setAntiAlias(true);
    }

    /**
     * funtype must not be null, because equalsIgnoreCase is called on it directly.
     */
    public void setData(ItemGoodEntity itemGood,String funtype){
        this.itemGood = itemGood;
        GlideUtil.loadImage(itemGood.getSmallpic(),imgGood);
        txtName.setText(itemGood.getGoods_name());
        String time;
        if(funtype.equalsIgnoreCase(FuncType.PR)){//预热

            // In the pre-sale branch the arrival time is parsed to the second and turned into a
            // relative label, then wrapped as "expected to go on sale …". Only the time line is
            // set here.
            Date date = TimeUtil.getDate(itemGood.getArrive_time(),TimeUtil.F_N_YYYYMMddHHMMSS);
            String timeStr = TimeUtil.getPrTime(date,LOGIC_TIMES);
            time= "预计"+timeStr+"开售";

        }else{//正常
            boolean isDifPrice;
            int sale_type = 1;
            try {
                // Any parse failure, including a null sale type, leaves sale_type at 1. For
                // example, "3" gives isDifPrice true, while "abc" gives false.
                sale_type = Integer.parseInt(itemGood.getSale_type());
            }catch (Exception e){}

            isDifPrice = sale_type>1;

            boolean isLogin = LoginManager.getInstance(getContext()).isLogined();
            // Single-price items show the tag hidden and the price. A logged-in user also sees the
            // struck market price when the item enables user discount. Differential-price items
            // show the tag, price and market price whatever the login state.
            if(!isDifPrice&&!isLogin){

                imgTag.setVisibility(GONE);
                txtPrice1.setVisibility(VISIBLE);
                txtPrice2.setVisibility(GONE);
                txtPrice1.setText(PriceUtil.formatPrice(itemGood.getPrice()));

            }else if(!isDifPrice&&isLogin){

                imgTag.setVisibility(GONE);
                txtPrice1.setVisibility(VISIBLE);
                txtPrice1.setText(PriceUtil.formatPrice(itemGood.getPrice()));

                if(itemGood.isEnableUserDiscount()){
                    txtPrice2.setVisibility(VISIBLE);
                    txtPrice2.setText(PriceUtil.formatPrice(itemGood.getMarket_price()));
                }else{
                    txtPrice2.setVisibility(GONE);
                }

            }else if(isDifPrice&&!isLogin){

                imgTag.setVisibility(VISIBLE);
                txtPrice1.setVisibility(VISIBLE);
                txtPrice2.setVisibility(VISIBLE);
                txtPrice1.setText(PriceUtil.formatPrice(itemGood.getPrice()));
                txtPrice2.setText(PriceUtil.formatPrice(itemGood.getMarket_price()));

            }else if(isDifPrice&&isLogin){

                imgTag.setVisibility(VISIBLE);
                txtPrice1.setVisibility(VISIBLE);
                txtPrice2.setVisibility(VISIBLE);
                txtPrice1.setText(PriceUtil.formatPrice(itemGood.getPrice()));
                txtPrice2.setText(PriceUtil.formatPrice(itemGood.getMarket_price()));
            }

            // Items outside pre-sale show the on-sale date as year-month-day.
            time = TimeUtil.getDateStr(itemGood.getOnsale_time(),TimeUtil.F_N_YYYYMMdd);
        }

        txtUpdateTime.setText(time);

    }

    public void setOnMeasureListener(OnMeasureView.MeasureListener onMeasureListener) {
        onMeasureView.setOnMeasureListener(onMeasureListener);
    }

    TextView txtName;
    TextView txtPrice1;
    TextView txtPrice2;
    View imgTag;
    TextView txtUpdateTime;
    ImageView imgGood;

    /**
     * Labels passed to TimeUtil.getPrTime with the date; they read "today" and "tomorrow".
     */
    String[] LOGIC_TIMES = new String[]{"今天","明天"};
}
