/*
 * A vertical list item for a flash-sale good: it inflates its own layout and shows the picture,
 * the name, the sale price, a struck-through market price and a whole-number discount. Callers
 * only need the constructor and then setData for each bound entity.
 */
package com.brivivio.mo2o.ui.widget.discountsale;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;

/**
 * 秒杀列表item的view
 */
public class ItemSecsKillView extends LinearLayout{
    ImageView imgGood;
    TextView txtName;
    TextView txtPrice1;
    TextView txtPrice2;
    TextView txtDis;
    ItemGoodEntity itemGood;
    public ItemSecsKillView(Context context) {
        this(context,null);
    }

    public ItemSecsKillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSecsKillView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private void init(Context context){
        setOrientation(LinearLayout.VERTICAL);
        // The layout is attached to this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.item_secs_good_list,this,true);
        setBackgroundColor(getResources().getColor(R.color.translucence_4));
        imgGood = (ImageView) findViewById(R.id.img_good);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtPrice1 = (TextView) findViewById(R.id.txt_price);
        txtPrice2 = (TextView) findViewById(R.id.txt_market_price);
        txtDis = (TextView) findViewById(R.id.txt_dis);
        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is
        // switched back on right after the strike-through flag is set.
        TextPaint tp = txtPrice2.getPaint();
        tp.setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
        tp.setAntiAlias(true);
    }

    /**
     * Each call overwrites every displayed field, so a recycled view shows no leftovers from its
     * previous item.
     */
    public void setData(ItemGoodEntity itemGood){
        this.itemGood = itemGood;
        GlideUtil.loadImage(itemGood.getSmallpic(),imgGood);
        txtName.setText(itemGood.getGoods_name());
        String priceStr = PriceUtil.formatPrice(itemGood.getPrice());
        String marketPriceStr = PriceUtil.formatPrice(itemGood.getMarket_price());
        txtPrice1.setText(priceStr);
        txtPrice2.setText(marketPriceStr);
        // The discount is worked out from the formatted strings, so the percentage matches the
        // prices the user sees on screen.
        double price = Double.parseDouble(priceStr);
        double marketPrice = Double.parseDouble(marketPriceStr);
        // The discount is the percentage below market price, rounded down. For example, price 30
        // and market 40 give 100 - 75 = 25, and 33.3 against 40 gives 100 - 83.25 = 16.75, which
        // becomes 16.
        int dis = (int)Math.floor((100-(price*100/marketPrice)));
        txtDis.setText(dis+"");
    }
}
