/*
 * Shows one flash-sale product with its image, name, sale price, struck-through market price and a
 * computed discount. initView inflates the layout into this vertical LinearLayout and caches the
 * child views. setData fills them from an ItemGoodEntity.
 */
package app.seckill.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;

import app.util3.PriceFormatter;

/**
 * 秒杀商品子项
 *
 */

public class SecsKillGoodItemView extends LinearLayout {
    public ImageView imageView;
    public TextView nameView;
    public TextView priceView;
    public TextView marketPriceView;
    public TextView discountView;

    public SecsKillGoodItemView(Context context) {
        this(context, null);
    }

    public SecsKillGoodItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecsKillGoodItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public final void initView(Context context){
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_secs_good_list,this,true);
        setBackgroundColor(getResources().getColor(R.color.translucence_4));
        imageView = (ImageView) findViewById(R.id.img_good);
        nameView = (TextView) findViewById(R.id.txt_name);
        priceView = (TextView) findViewById(R.id.txt_price);
        marketPriceView = (TextView) findViewById(R.id.txt_market_price);
        discountView = (TextView) findViewById(R.id.txt_dis);
        // setFlags replaces all the paint's flags with strike-through, so anti-aliasing has to be
        // set again afterwards.
        TextPaint paint = marketPriceView.getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);//抗锯齿
    }
    public void setData(ItemGoodEntity itemGoodEntity){
        ImageLoader.display(imageView, itemGoodEntity.getSmallpic());
        nameView.setText(itemGoodEntity.getGoods_name());
        // The formatted strings, not the raw values, are parsed below for the discount.
        String price = PriceFormatter.formatTwoDecimals(itemGoodEntity.getPrice());
        String marketPrice = PriceFormatter.formatTwoDecimals(itemGoodEntity.getMarket_price());
        priceView.setText(price);
        marketPriceView.setText(marketPrice);
        // Percent off, rounded down. A price of 80.00 against 100.00 gives floor(100 - 80) = 20. A
        // price of 33.33 against 100.00 gives floor(66.67) = 66.
        int a = (int)Math.floor(100- Double.parseDouble(price)*100/Double.parseDouble(marketPrice));
        discountView.setText(a+"");
    }
}
