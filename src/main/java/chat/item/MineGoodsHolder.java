/*
 * Shows a goods card sent by the local user, with avatar, time header, upload state and product
 * details. bind stores the item, loads the avatar, passes the state to the upload view, and fills
 * the card. It parses the goods string as JSON into CustomerGoods and falls back to a
 * "__"-separated record when that throws. onClick tells the two clickable views apart by id: the
 * card box opens goods detail, and the upload view hands the stored item and position to the retry
 * listener.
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
import com.brivivio.mo2o.common.view.LoadAndErrorView;
import com.brivivio.mo2o.core_model.singlemodel.customer.CustomerGoods;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import chat.listener.OnRetryListener;
import app.util3.DateUtils;
import app.util3.PriceFormatter;
import app.core.ui.common.json.JsonUtils;
import app.recycler.ItemViewHolder;

import java.util.Date;

public class MineGoodsHolder extends ItemViewHolder implements View.OnClickListener {

    public TextView timeView;

    /**
     * Receives the item's state in bind; taps on it go to retryListener.
     */
    public LoadAndErrorView uploadView;

    public ImageView avatarView;

    public ImageView goodsImage;

    public TextView goodsName;

    public TextView colorName;

    public TextView goodsPrice;

    public TextView singlePrice;

    /**
     * Kept from bind so onClick can read the content id and hand the item to retryListener.
     */
    public ItemCustomer item;

    /**
     * Optional; when it is null, taps on the upload view do nothing.
     */
    public OnRetryListener retryListener;

    public MineGoodsHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_goods_kf, parent, false));

        timeView = (TextView) itemView.findViewById(R.id.tv_msg_time);
        avatarView = (ImageView) itemView.findViewById(R.id.img_user_headimg);
        goodsImage = (ImageView) itemView.findViewById(R.id.img_goods_pic);
        goodsName = (TextView) itemView.findViewById(R.id.txt_goods_name);
        colorName = (TextView) itemView.findViewById(R.id.txt_color_name);
        goodsPrice = (TextView) itemView.findViewById(R.id.txt_goods_price);
        singlePrice = (TextView) itemView.findViewById(R.id.txt_goods_price_single);
        uploadView = (LoadAndErrorView) findView(R.id.lae_upload);

        findView(R.id.rl_cev_box).setOnClickListener(this);
        uploadView.setOnClickListener(this);
    }

    public void bind(String userHead, ItemCustomer item) {

        this.item = item;

        ImageLoader.display(avatarView, userHead, R.drawable.ic_new_head);

        // 显示时间
        Date time = item.getShowTime();
        if (time != null) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(DateUtils.formatChatTime(time.getTime()));
        } else {
            timeView.setVisibility(View.GONE);
        }

        // 上传状态
        uploadView.setState(item.getState());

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
                // With no colour name, the single-price view carries the price. Otherwise the
                // colour line and the other price view are shown, and view refers to the visible
                // price view.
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
                // Sale type "2" shows the exchange price with its exchange integral. Any other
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
                    // the image; field 1 is skipped. "Shoe__x__99__img" shows "Shoe" and "￥99" and
                    // loads "img".
                    String[] goodsInfoStrs = item.getGoods_info_str().split("__");

                    colorName.setVisibility(View.GONE);
                    goodsPrice.setVisibility(View.GONE);
                    // Because split discards trailing empty strings, "____" gives zero fields and
                    // the name is hidden.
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
                    // If the fallback throws too, every goods view is hidden.
                    goodsImage.setVisibility(View.INVISIBLE);
                    goodsName.setVisibility(View.INVISIBLE);
                    singlePrice.setVisibility(View.INVISIBLE);
                    colorName.setVisibility(View.GONE);
                    goodsPrice.setVisibility(View.GONE);
                }
            }
        } else {
            // An empty goods string hides the image, name and single price as INVISIBLE, keeping
            // their space, and sets colour and the second price to GONE.
            goodsImage.setVisibility(View.INVISIBLE);
            goodsName.setVisibility(View.INVISIBLE);
            singlePrice.setVisibility(View.INVISIBLE);
            colorName.setVisibility(View.GONE);
            goodsPrice.setVisibility(View.GONE);
        }

    }

    /**
     * Returns this so the listener can be chained after construction.
     */
    public MineGoodsHolder setRetryListener(OnRetryListener listener) {
        retryListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Both views share this listener, so the view id decides between opening detail and
        // retrying.
        if (id == R.id.rl_cev_box) {//跳转详情页
            GoodsDetailActivity.startFromType5(itemView.getContext(), item.getSrv_contentid(),item.getSrv_contentid(), "-1");
        }else if (id == R.id.lae_upload) {
            if (retryListener != null) {
                retryListener.onRetry(v, item, getPosition());
            }
        }
    }

}
