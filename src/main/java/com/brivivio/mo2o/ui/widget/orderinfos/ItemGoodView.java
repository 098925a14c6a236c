/*
 * Shows one goods line of an order: image, name, colour, size, count, a struck-through market
 * price and the price paid. setData fills the views from an ItemOrderGoodsEntity and shows the
 * return button only when returns are allowed. It also decides whether the market-price box
 * appears from the goods type and the login state. Tapping the image opens the goods detail page
 * through the app's jump manager. Tapping the return button starts UserOrderReturnActivity with
 * the goods and return-address entities serialised to JSON. setData must run before any tap, since
 * onClick reads the stored entities.
 */
package com.brivivio.mo2o.ui.widget.orderinfos;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import appframe.utils.GsonUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.order.orderinfos.ItemOrderGoodsEntity;
import com.brivivio.mo2o.core_model.order.returngoods.ToReturnAddrsEntity;
import com.brivivio.mo2o.order.orderreturn.UserOrderReturnActivity;

import java.util.HashMap;

public class ItemGoodView extends FrameLayout implements View.OnClickListener {

    /**
     * Kept from setData so onClick can build the detail and return requests.
     */
    ItemOrderGoodsEntity itemOrderGoodsEntity;

    /**
     * Kept only to be serialised into the return request when the return button is tapped.
     */
    ToReturnAddrsEntity returnAddrsEntity;

    ImageView goods_img_picurl;
    TextView txt_goods_name;
    View btn_apply;
    TextView txt_goods_color;
    TextView txt_goods_size;
    TextView txt_goods_num1;
    TextView txt_price1;
    TextView txt_price2;
    TextView txt_price2_name;
    View line;
    View box_order_goods_price1;

    public ItemGoodView(Context context) {
        super(context);
        init();
    }

    public ItemGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public ItemGoodView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The layout is attached directly to this view, so the lookups below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.order_goods_list_item, this, true);

        goods_img_picurl = (ImageView) findViewById(R.id.goods_img_picurl);
        txt_goods_name = (TextView) findViewById(R.id.txt_goods_name);
        txt_goods_color = (TextView) findViewById(R.id.txt_goods_color);
        txt_goods_size = (TextView) findViewById(R.id.txt_goods_size);
        txt_goods_num1 = (TextView) findViewById(R.id.txt_goods_num);
        txt_price2_name = (TextView) findViewById(R.id.txt_price2_name);
        txt_price1 = (TextView) findViewById(R.id.txt_price1);
        txt_price2 = (TextView) findViewById(R.id.txt_price2);
        box_order_goods_price1 = findViewById(R.id.box_order_goods_price1);
        line = findViewById(R.id.line);
        btn_apply = findViewById(R.id.btn_apply);

    }

    /**
     * @param itemOrderGoodsEntity 必填
     * @param islast               决定 最后一条是不是隐藏掉 线
     * @param returnAddrsEntity    必填
     */
    public void setData(ItemOrderGoodsEntity itemOrderGoodsEntity,
                        boolean isAllowReturn, boolean islast, ToReturnAddrsEntity returnAddrsEntity) {

        this.itemOrderGoodsEntity = itemOrderGoodsEntity;
        this.returnAddrsEntity = returnAddrsEntity;

        // 画线
        txt_price1.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // isAllowReturn is the only thing that controls whether the return button is visible.
        if (isAllowReturn) {
            btn_apply.setVisibility(VISIBLE);
        } else {
            btn_apply.setVisibility(GONE);
        }

        // Both listeners point to this view, and onClick tells them apart by comparing the view
        // instance.
        goods_img_picurl.setOnClickListener(this);
        btn_apply.setOnClickListener(this);

        String goodsType = itemOrderGoodsEntity.getGoodsType();
        String goods_Name = itemOrderGoodsEntity.getGoods_Name();
        String goods_num = itemOrderGoodsEntity.getGoods_num();
        String colorName = itemOrderGoodsEntity.getColorName();
        String sizeName = itemOrderGoodsEntity.getSizeName();
        String exchange_integral = itemOrderGoodsEntity.getExchange_integral();
        String market_price = itemOrderGoodsEntity.getMarket_price();
        String price = itemOrderGoodsEntity.getPrice();
        String img_url = itemOrderGoodsEntity.getImg_url();

        GlideUtil.loadImage(img_url, goods_img_picurl);
        txt_goods_name.setText(goods_Name);

        // equals is called on goodsType, so a null goods type throws NullPointerException.
        boolean isNormalGood = goodsType.equals("1");//是否是普通商品
        // The shown price combines price and exchange_integral through PriceUtil. The market price
        // is formatted on its own.
        String priceStr = PriceUtil.getShowPrice(price, exchange_integral);
        String mPriceStr = PriceUtil.formatPrice(market_price);

        txt_price1.setText(mPriceStr);
        txt_price2.setText(priceStr);


        // Login state is read once per bind, so a later login does not change the price box until
        // setData runs again.
        boolean isLogin = LoginManager.getInstance(getContext()).isLogined();

        // There are three outcomes. Normal goods with no login hide the box. Normal goods with a
        // login hide it only when the two prices compare equal. Any other goods type leaves the
        // box's visibility unchanged, whether from the layout or from a previous bind.
        if (isNormalGood && !isLogin) {
            box_order_goods_price1.setVisibility(GONE);
        } else if (isNormalGood && isLogin) {

            // comparePrice works on the two formatted strings, and a result of 0 is treated as no
            // discount.
            int r = PriceUtil.comparePrice(priceStr, mPriceStr);//该商品是可以购买的，但价格无折扣的
            if (r == 0) {
                box_order_goods_price1.setVisibility(GONE);

            } else {
                box_order_goods_price1.setVisibility(VISIBLE);
            }
        }
        txt_goods_color.setText(colorName);
        txt_goods_size.setText(sizeName);
        txt_goods_num1.setText(goods_num);

        // The divider under the row is hidden for the last item so the list does not end with a
        // line.
        if (islast) {
            line.setVisibility(GONE);
        } else {
            line.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == goods_img_picurl) {
            HashMap<String, String> dataMap = new HashMap<>();
            // These keys and values are what gotoGoodsDetail receives. colorIndexId is filled from
            // the entity's image colour field.
            dataMap.put("goodsFromType", "4");
            dataMap.put("productSn", itemOrderGoodsEntity.getProduct_sn());
            dataMap.put("goodsIndexId", itemOrderGoodsEntity.getGoodsId());
            dataMap.put("colorIndexId", itemOrderGoodsEntity.getImg_color());

            MainApplicationUtil.getActivityJumpManager().gotoGoodsDetail(getContext(), dataMap);

        } else if (v == btn_apply) {
            HashMap<String, String> dataMap = new HashMap<>();
            // Both entities travel as JSON strings because the map holds only String values. The
            // HashMap itself is Serializable, so it can go into the intent.
            dataMap.put("toReturnGoodsEntity", GsonUtil.toJson(itemOrderGoodsEntity));
            dataMap.put("toReturnAddrsEntity", GsonUtil.toJson(returnAddrsEntity));


            Intent itent = new Intent(getContext(), UserOrderReturnActivity.class);
            itent.putExtra("data", dataMap);
            getContext().startActivity(itent);

        }
    }
}
