/*
 * Grid item for one goods entry: a picture, a name, the sale price and a struck-through market
 * price, with both prices formatted to two decimals. The padding sizes are computed once into
 * static fields and then mirrored left to right according to the view type.
 */
package vipcard.home.holders;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;

import app.recycler.ItemViewHolder;
import app.util3.PriceFormatter;

import app.anim.DisplayUtils;

public class GoodsItemHolder extends ItemViewHolder
{
    public int       viewType = 1;

    public ImageView picture;

    public TextView  nameText;

    public TextView  priceText;

    public TextView  marketPriceText;

    /**
     * Shared by all instances: filled when a holder first finds it at 0, then reused.
     */
    public static int basePadding = 0;

    public static int smallPadding = 0;


    public GoodsItemHolder(ViewGroup parent, int viewType)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vc_home_goods_list, parent, false));
        this.viewType = viewType;
        findViews();
        applyPadding();
    }

    public final void applyPadding()
    {
        // Recomputed when either value is still 0, using the current holder's context: 10 dp and 3
        // dp.
        if(basePadding == 0 || smallPadding == 0)
        {
            basePadding = DisplayUtils.dpToPx(this.itemView.getContext(),10);
            smallPadding = DisplayUtils.dpToPx(this.itemView.getContext(),3);
        }

        // View type 1 gets the wide 10 dp padding on the left and top and 3 dp on the right and
        // bottom; other types swap left and right.
        if(viewType == 1)
        {
            this.itemView.setPadding(basePadding,basePadding,smallPadding,smallPadding);
        }else{
            this.itemView.setPadding(smallPadding,basePadding,basePadding,smallPadding);
        }
    }

    public final void findViews()
    {
        this.picture = (ImageView) findView(R.id.simg_goods_pic);
        this.nameText = (TextView) findView(R.id.txt_goods_name);
        this.priceText = (TextView) findView(R.id.txt_goods_price);
        this.marketPriceText = (TextView) findView(R.id.txt_goods_market_price);
        TextPaint paint = this.marketPriceText.getPaint();
        // setFlags replaces every paint flag with the strike-through flag alone, which is why
        // anti-aliasing is switched on again just after it.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //抗锯齿
        paint.setAntiAlias(true);

    }

    public void bind(ItemGoodEntity goods)
    {
        ImageLoader.display(picture,goods.getSmallpic());
        nameText.setText(goods.getGoods_name());
        String salePrice = PriceFormatter.formatTwoDecimals(goods.getPrice());
        String marketPrice = PriceFormatter.formatTwoDecimals(goods.getMarket_price());
        priceText.setText(salePrice);
        marketPriceText.setText(marketPrice);
    }
}
