/*
 * Shows one purchased item on an order's detail screen and handles its two actions. bind stores
 * the item and return-address entities, then sets the return button or refund state label,
 * picture, name, prices, limited tag, colour, size, quantity and divider from the item's string
 * codes. onClick reads those stored entities, so bind must run before the picture or the return
 * button is tapped. The picture opens the goods detail page, and the button starts the return
 * screen with both entities as JSON.
 */
package h.f.a.p0.d.orderlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.order.orderinfos.ItemOrderGoodsEntity;
import com.brivivio.mo2o.core_model.order.returngoods.ToReturnAddrsEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.order.orderreturn.UserOrderReturnActivity;

import app.account.login.UserLoginManager;
import app.util3.PriceFormatter;
import app.core.ui.common.json.JsonUtils;

/**
 * 订单详情-商品信息条目
 *
 */
public class OrderGoodsListItem extends FrameLayout implements View.OnClickListener {

    public TextView goodsNameText,colorText,sizeText,marketPriceText,priceText,goodsNumText;
    public ImageView imgGoodsPic;
    public View lineView,returnButton;
    public  TextView returnStateText;
    public View limitedTagView;

    /**
     * Kept from the latest bind so onClick acts on the item currently shown.
     */
    public ItemOrderGoodsEntity goodsEntity;
    public ToReturnAddrsEntity returnAddrsEntity;
    public OrderGoodsListItem(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_goods_list_item, this, true);
        imgGoodsPic = findViewById(R.id.img_goods_pic);
        goodsNameText = findViewById(R.id.txt_goods_name);
        colorText = findViewById(R.id.txt_goods_color);
        sizeText = findViewById(R.id.txt_goods_size);
        marketPriceText = findViewById(R.id.txt_mk_price);
        priceText = findViewById(R.id.txt_price);
        goodsNumText = findViewById(R.id.txt_goods_num);
        limitedTagView = findViewById(R.id.img_lt_tag);
        returnButton = findViewById(R.id.txt_applyreturn_btn);
        returnStateText = findViewById(R.id.txt_applyreturn_state);
        lineView = findViewById(R.id.line_goods);
        // setFlags replaces the paint's whole flag set, so only strike-through and anti-aliasing
        // stay on the market price text.
        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        imgGoodsPic.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    /**
     * lastOne hides the divider under the final item; returnAddrsEntity is only stored here and
     * passed on when a return is requested.
     */
    public void bind(ItemOrderGoodsEntity goodsEntity, boolean lastOne, ToReturnAddrsEntity returnAddrsEntity){
        this.goodsEntity = goodsEntity;
        this.returnAddrsEntity = returnAddrsEntity;
        // Returns are offered only when the allow flag is exactly "1". Otherwise the refund state
        // sets the label: "0" hides it, "1" and "2" show the in-progress and refunded texts in
        // different colours, and any other value leaves the label as the previous bind set it.
        boolean isCanReturn = "1".equals(goodsEntity.getIs_allow_tuihuanhuo());
        String goodsState = goodsEntity.getTuihuanhuo_state_type();
        if (isCanReturn){
            returnButton.setVisibility(View.VISIBLE);
            returnStateText.setVisibility(GONE);
        }else{
            returnButton.setVisibility(GONE);
            if ("0".equals(goodsState)){
                returnStateText.setVisibility(GONE);
            }else if ("1".equals(goodsState)){
                returnStateText.setVisibility(VISIBLE);
                returnStateText.setText("退款中");
                returnStateText.setTextColor(getResources().getColor(R.color.cheng));
            }else if ("2".equals(goodsState)){
                returnStateText.setVisibility(VISIBLE);
                returnStateText.setText("已退款");
                returnStateText.setTextColor(getResources().getColor(R.color.gray_b2));
            }
        }
        String goodsType = goodsEntity.getGoodsType();
        String goodsName = goodsEntity.getGoods_Name();
        String goodsNum = goodsEntity.getGoods_num();
        String attrColor = goodsEntity.getColorName();
        String attrSize = goodsEntity.getSizeName();
        String valuesExchange = goodsEntity.getExchange_integral();
        String priceMarket = goodsEntity.getMarket_price();
        String priceGoods = goodsEntity.getPrice();
        String imgUrl = goodsEntity.getImg_url();
        // 商品图片
        ImageLoader.display(imgGoodsPic,imgUrl);
        goodsNameText.setText(goodsName);

        String mkString = PriceFormatter.withYuanPrefix(priceMarket);
        CharSequence priceString;
        // 判断商品类型
        if("2".equals(goodsType)) {
            priceString = PriceFormatter.buildSpannedText(priceGoods, valuesExchange);
        }else{
            priceString = PriceFormatter.withYuanPrefix(priceGoods);
        }
        marketPriceText.setText(mkString);
        priceText.setText( priceString);
        // 是否限时限量
        if (goodsEntity.isLimited()){
            limitedTagView.setVisibility(VISIBLE);
        }else{
            limitedTagView.setVisibility(GONE);
        }
        // Market price visibility works as follows. Type "2" always shows it, and type "1" hides
        // it while no user is logged in. In every other case it is hidden when the two amounts
        // compare equal: price "99" against market "99" compares to 0 and hides the struck-through
        // duplicate.
        if("2".equals(goodsType)){
            marketPriceText.setVisibility(View.VISIBLE);
        }else {
            boolean isLogin = UserLoginManager.getInstance(getContext()).isLoggedIn();
            boolean isSvip = "1".equals(goodsType);
            if (isSvip&&!isLogin ) {
                marketPriceText.setVisibility(View.GONE);
            } else if((isSvip&&isLogin) || !isSvip){
                if(PriceFormatter.compareAmounts(priceGoods,priceMarket) == 0){
                    marketPriceText.setVisibility(View.GONE);
                } else {
                    marketPriceText.setVisibility(View.VISIBLE);
                }

            }else{
                marketPriceText.setVisibility(View.VISIBLE);
            }
        }
        colorText.setText("颜色："+attrColor);
        sizeText.setText("尺码："+attrSize);
        goodsNumText.setText(""+goodsNum);
        // 是否是最后一个
        if(lastOne){
            lineView.setVisibility(GONE);
        }else{
            lineView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches read goodsEntity, which is null until bind has run.
        if (v == imgGoodsPic){
            // 商品详情
           GoodsDetailActivity.startFromProductSn( getContext(),goodsEntity.getProduct_sn(),goodsEntity.getGoodsId(), goodsEntity.getImg_color() );
        }else if (v ==returnButton){
            // 申请退货
            Intent intent = new Intent(getContext(), UserOrderReturnActivity.class);
            // The return screen must read these two extra keys and parse the JSON back into the
            // item and address entities.
            intent.putExtra("toReturnGoodsEntity", JsonUtils.toJson(goodsEntity));
            intent.putExtra("toReturnAddrsEntity", JsonUtils.toJson(returnAddrsEntity));
            getContext().startActivity(intent);
        }
    }
}
