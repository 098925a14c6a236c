/*
 * Shows a received goods card in a chat list: a time header, product image, name, optional colour
 * and a price. bind stores the item and fills the views. It first parses the item's goods string
 * as JSON into CustomerGoods and, if anything in that path throws, reads the string as a
 * "__"-separated record instead. A tap on the card box opens the goods detail screen using the
 * stored item, so bind has to run before clicks are handled.
 */
package chat.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.singlemodel.customer.CustomerGoods;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import app.util3.DateUtils;
import app.util3.PriceFormatter;
import app.core.ui.common.json.JsonUtils;
import app.recycler.ItemViewHolder;

import java.util.Date;

public class FriendGoodsHolder extends ItemViewHolder implements View.OnClickListener {
    public TextView timeView;

    public ImageView goodsImage;

    public TextView goodsName;

    public TextView goodsPrice;

    public TextView colorName;

    public TextView singlePrice;

    /**
     * Last bound item; onClick reads its srv_contentid.
     */
    public ItemCustomer item;

    public FriendGoodsHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fri_goods_kf, parent, false));

        timeView = (TextView) itemView.findViewById(R.id.tv_msg_time);
        goodsImage = (ImageView) itemView.findViewById(R.id.img_goods_pic);
        goodsName = (TextView) itemView.findViewById(R.id.txt_goods_name);
        colorName = (TextView) itemView.findViewById(R.id.txt_color_name);
        goodsPrice = (TextView) itemView.findViewById(R.id.txt_goods_price);
        singlePrice = (TextView) itemView.findViewById(R.id.txt_goods_price_single);

        findView(R.id.rl_cev_box).setOnClickListener(this);

    }

    public void bind(ItemCustomer item) {

        this.item = item;

        // 显示时间
        Date time = item.getShowTime();
        // A null show time removes the header, so only messages given a time display one.
        if (time != null) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(DateUtils.formatChatTime(time.getTime()));
        } else {
            timeView.setVisibility(View.GONE);
        }

        String goodsInfoStr = item.getGoods_info_str();
        if (!TextUtils.isEmpty(goodsInfoStr)) {
            try {
                // Any exception from here on, such as a parse failure or a null goods object,
                // drops to the "__" record reader below.
                CustomerGoods goods = JsonUtils.fromJson2(goodsInfoStr, CustomerGoods.class);
                goodsName.setVisibility(View.VISIBLE);
                colorName.setVisibility(View.VISIBLE);
                goodsImage.setVisibility(View.VISIBLE);

                goodsName.setText(goods.getGoods_name());
                TextView view = null;
                // With no colour name, the single-price view carries the price. With one, the
                // colour line and the other price view are used instead, and view points at
                // whichever price view is visible.
                if (TextUtils.isEmpty(goods.getColor_name())) {
                    colorName.setVisibility(View.GONE);
                    singlePrice.setVisibility(View.VISIBLE);
                    goodsPrice.setVisibility(View.GONE);
                    view = singlePrice;
                } else {
                    colorName.setVisibility(View.VISIBLE);
                    singlePrice.setVisibility(View.GONE);
                    goodsPrice.setVisibility(View.VISIBLE);
                    view = goodsPrice;
                    colorName.setText(goods.getColor_name());
                }
                // Sale type "2" shows the exchange price with its exchange integral. Every other
                // value, null included, shows the shop price with the yuan prefix.
                if ("2".equals(goods.getSale_type())) {
                    CharSequence txtPrice =  PriceFormatter.buildExperienceText(goods.getExchange_price(), goods.getExchange_integral());
                    view.setText(txtPrice);
                }else {
                    CharSequence price =  PriceFormatter.withYuanPrefix(goods.getShop_price());
                    view.setText(price);


                }
                ImageLoader.display(goodsImage, goods.getGoods_thumb());
            } catch (Exception e) {
                try {
                    // In the fallback record, field 0 is the name, field 2 the price and field 3
                    // the image; field 1 is not read. "Shoe__x__99__img" shows "Shoe" and "￥99"
                    // and loads "img". A string with no "__" yields one field, so only the name
                    // shows.
                    String[] goodsInfoStrs = item.getGoods_info_str().split("__");

                    colorName.setVisibility(View.GONE);
                    goodsPrice.setVisibility(View.GONE);
                    // split drops trailing empty strings, so "____" yields zero fields and the
                    // name is hidden.
                    if (goodsInfoStrs.length > 0) {
                        goodsName.setVisibility(View.VISIBLE);
                        goodsName.setText(goodsInfoStrs[0] + "");
                    } else {
                        goodsName.setVisibility(View.INVISIBLE);
                    }
                    if (goodsInfoStrs.length > 2) {
                        singlePrice.setVisibility(View.VISIBLE);
                        singlePrice.setText("￥" + goodsInfoStrs[2]);
                    } else {
                        singlePrice.setVisibility(View.INVISIBLE);
                    }
                    if (goodsInfoStrs.length > 3) {
                        goodsImage.setVisibility(View.VISIBLE);
                        ImageLoader.display(goodsImage, goodsInfoStrs[3]);
                    } else {
                        goodsImage.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ex) {
                    // If the fallback also throws, all goods views are hidden.
                    goodsImage.setVisibility(View.INVISIBLE);
                    goodsName.setVisibility(View.INVISIBLE);
                    singlePrice.setVisibility(View.INVISIBLE);
                    colorName.setVisibility(View.GONE);
                    goodsPrice.setVisibility(View.GONE);
                }
            }
        } else {
            // Hidden views use INVISIBLE and keep their space, while the colour line and the
            // second price view are GONE and take none.
            goodsImage.setVisibility(View.INVISIBLE);
            goodsName.setVisibility(View.INVISIBLE);
            singlePrice.setVisibility(View.INVISIBLE);
            colorName.setVisibility(View.GONE);
            goodsPrice.setVisibility(View.GONE);
        }


    }

    /**
     * Passes srv_contentid for both id arguments, plus "-1". item stays null until bind has run.
     */
    @Override
    public void onClick(View v) {

        GoodsDetailActivity.startFromType5(getContext3(), item.getSrv_contentid(),item.getSrv_contentid(), "-1");
    }

}
