/*
 * Binds one goods entity into an inflated list-item layout: picture, name, a price line whose
 * market-price part depends on sale type and login state, and at most one promotional tag. setData
 * hides all tag views first and then shows only the highest-priority tag kind found, so a reused
 * view does not keep a previous item's tag. setOnMeasureListener exposes the measuring box inside
 * the layout to callers.
 */
package app.goods.list.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.view.OnMeasureView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.good.goodlist.GoodsTagEntity;
import com.brivivio.mo2o.core_model.good.goodlist.GoodsTagListEntity;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;

import app.account.login.UserLoginManager;
import app.util3.PriceFormatter;

public class GoodsItemView extends LinearLayout {

    public ImageView imageView;
    public TextView nameView;
    public TextView priceView;
    public TextView marketPriceView;
    public OnMeasureView measureView;
    public ImageView activityTagIcon;
    public TextView activityTagText;
    public ImageView hotTagIcon;

    public GoodsItemView(Context context) {
        this(context, null);
    }

    public GoodsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_good_list, this, true);

        imageView = findViewById(R.id.img_good);
        nameView = findViewById(R.id.txt_name);
        priceView = findViewById(R.id.txt_price);
        marketPriceView = findViewById(R.id.txt_market_price);
        measureView   = findViewById(R.id.box_good_infos);
        activityTagIcon = (ImageView) findViewById(R.id.img_activity_tag);
        activityTagText = (TextView) findViewById(R.id.txt_activity_tag);
        hotTagIcon = (ImageView) findViewById(R.id.img_hot_tag);

        // setFlags replaces the paint's existing flags with strike-through alone, which is why
        // anti-aliasing is switched back on afterwards; the market price is always drawn crossed
        // out.
        TextPaint paint = marketPriceView.getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);
    }


    /**
     * Returns the parsed colour, or the text_high_light resource colour when the string is null,
     * empty or rejected by Color.parseColor; for example "#FF3300" parses, while "abc" throws and
     * falls back.
     */
    public final int parseColorOrDefault(String color){
        if(!TextUtils.isEmpty(color)){
            try {
                return Color.parseColor(color);
            }catch (Exception e){}
        }
        return getResources().getColor(R.color.text_high_light);
    }

    public void setData(ItemGoodEntity good) {
        ImageLoader.display(imageView, good.getSmallpic());
        nameView.setText(good.getGoods_name());

        // A missing or non-numeric sale type counts as 1; showPrice is true only for values above
        // 1, so "2" turns it on while "1" or "x" does not.
        int sale_type = 1;
        try {
            sale_type = Integer.parseInt(good.getSale_type());
        }catch (Exception e){}
        boolean showPrice = (sale_type > 1);
        boolean isLogin = UserLoginManager.getInstance(getContext()).isLoggedIn();

        // Without showPrice the market price appears only for a logged-in user whose item has user
        // discount enabled; with showPrice both prices show whatever the login state, the last two
        // branches doing the same thing.
        if (!showPrice && !isLogin) {
            priceView.setVisibility(VISIBLE);
            marketPriceView.setVisibility(GONE);
            priceView.setText(PriceFormatter.formatTwoDecimals(good.getPrice()));
        } else if (!showPrice && isLogin) {
            priceView.setVisibility(VISIBLE);
            priceView.setText(PriceFormatter.formatTwoDecimals(good.getPrice()));
            if (good.isEnableUserDiscount()) {
                marketPriceView.setVisibility(VISIBLE);
                marketPriceView.setText(PriceFormatter.formatTwoDecimals(good.getMarket_price()));
            } else {
                marketPriceView.setVisibility(GONE);
            }
        } else if (showPrice && !isLogin) {
            priceView.setVisibility(VISIBLE);
            marketPriceView.setVisibility(VISIBLE);
            priceView.setText(PriceFormatter.formatTwoDecimals(good.getPrice()));
            marketPriceView.setText(PriceFormatter.formatTwoDecimals(good.getMarket_price()));
        } else if (showPrice && isLogin) {
            priceView.setVisibility(VISIBLE);
            marketPriceView.setVisibility(VISIBLE);
            priceView.setText(PriceFormatter.formatTwoDecimals(good.getPrice()));
            marketPriceView.setText(PriceFormatter.formatTwoDecimals(good.getMarket_price()));
        }
        GoodsTagListEntity goodsTagListEntity = good.getList_goods_tag();
        /**
         * 标签显示
         */
        activityTagIcon.setVisibility(GONE);
        activityTagText.setVisibility(GONE);
        hotTagIcon.setVisibility(GONE);
        // With no tag list or no current tag, all three tag views stay hidden.
        if(goodsTagListEntity==null) return;
        GoodsTagEntity goodsTagEntity = goodsTagListEntity.getNowTag();
        if(goodsTagEntity==null) return;
        // The order sets priority: lt, then hot, then text, then net; lt and hot share hotTagIcon
        // and differ only in drawable.
        if(goodsTagEntity.isLt()) {
            hotTagIcon.setVisibility(VISIBLE);
            hotTagIcon.setImageResource(R.drawable.ic_goods_lt_tag);

        }else if(goodsTagEntity.isHot()) {
            hotTagIcon.setVisibility(VISIBLE);
            hotTagIcon.setImageResource(R.drawable.ic_goods_hot_tag);

        }else if(goodsTagEntity.isText()) {
            activityTagText.setVisibility(VISIBLE);
            activityTagText.setText(goodsTagEntity.getTag_name());
            activityTagText.setTextColor(parseColorOrDefault(goodsTagEntity.getText_color()));

        }else if(goodsTagEntity.isNet()) {
            activityTagIcon.setVisibility(VISIBLE);
            ImageLoader.display(activityTagIcon,goodsTagEntity.getTag_icon());
        }
    }

    /**
     * Forwards to the box_good_infos view, so callers can react when that box is measured.
     */
    public void setOnMeasureListener(OnMeasureView.MeasureListener listener){
        measureView.setOnMeasureListener(listener);
    }
}
