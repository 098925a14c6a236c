/*
 * Read-only row for one cart item. It binds name, colour, size, the limit tag, quantity, price and
 * a struck-through market price, and switches between a quantity label and an out-of-stock label.
 * Its only click handler is on the edit button, which asks the CartItemView listener for state 2,
 * so setItemCartView must be called before that button is tapped.
 */
package com.brivivio.mo2o.ui.widget.cart;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.cart.ItemGoodCartEntity;

import app.util3.PriceFormatter;
import app.account.login.UserLoginManager;
import app.cart.view.CartItemView;

/**
 * 购物车面板项目
 */
public class CartInfosView extends LinearLayout implements View.OnClickListener {
    public TextView nameView;
    public TextView colorView;
    public TextView sizeView;
    public TextView priceView;
    public TextView mPriceView;
    public TextView countView;
    public View limitTagView; //限购商品
    public View noStockView;
    public TextView editButton;
    public CartItemView itemCartListener;

    public CartInfosView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartInfosView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_cart, this, true);
        nameView = (TextView) findViewById(R.id.txt_goods_name);
        colorView = (TextView) findViewById(R.id.txt_goods_color);
        sizeView = (TextView) findViewById(R.id.txt_goods_size);
        limitTagView = findViewById(R.id.img_lt_tag);
        priceView = (BaseStrTextView) findViewById(R.id.txt_price);
        mPriceView = (TextView) findViewById(R.id.txt_mk_price);
        countView = (TextView) findViewById(R.id.txt_cartitem_count);
        editButton = (TextView) findViewById(R.id.txt_edit_cartitem_bt);
        noStockView = findViewById(R.id.txt_cartitem_nokc);
        // setFlags replaces the paint flags. The market price is struck through, the edit button
        // is underlined, and both are anti-aliased.
        mPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        editButton.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        editButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
       itemCartListener.updateState(2,true);
    }


    public void setData(ItemGoodCartEntity entity) {
        nameView.setText(entity.getGoods_name());

        String colorInfo = entity.getColorStr();
        // TextUtils.isEmpty treats null and an empty string alike, so the colour label, like the
        // size label below, is hidden in either case.
        if (TextUtils.isEmpty(colorInfo)) {
            colorView.setVisibility(GONE);
        } else {
            colorView.setVisibility(VISIBLE);
            colorView.setText(colorInfo);
        }

        String sizeInfo = entity.getSizeStr();
        if (TextUtils.isEmpty(sizeInfo)) {
            sizeView.setVisibility(GONE);
        } else {
            sizeView.setVisibility(VISIBLE);
            sizeView.setText(sizeInfo);
        }

        if (entity.isLimited()) {
            limitTagView.setVisibility(VISIBLE);
        } else {
            limitTagView.setVisibility(GONE);
        }

        // The quantity is the item's number string exactly as stored, with no formatting.
        countView.setText(entity.getNumber());
        String type = entity.getGoods_type();

        String priceStr = entity.getPrice();
        String str_mprice= entity.getMarket_price();
        String intergralStr = entity.getIntegral();

        String priceShowStr = PriceFormatter.withYuanPrefix(str_mprice);
        CharSequence moneyStr;
        // Goods type "2" shows price and integral together as spanned text from
        // PriceFormatter.buildSpannedText. Every other type shows the price with the yuan prefix.
        if("2".equals(type)){
            moneyStr = PriceFormatter.buildSpannedText(priceStr, intergralStr); 
        }else {
            moneyStr = PriceFormatter.withYuanPrefix(priceStr);
        }

        mPriceView.setText(priceShowStr);
        priceView.setText(moneyStr);
        
        // Market price visibility: type "2" always shows it, and type "1" hides it when no user is
        // logged in. Otherwise it is hidden when compareAmounts returns 0 for price and market
        // price, as with "99.00" against "99.00", and shown when it returns any other value.
        boolean isHide = true;
        
        if("2".equals(type)){
            isHide = false;
        }else {
            boolean isVipGoods = "1".equals(type);
            boolean isLogined = UserLoginManager.getInstance(getContext()).isLoggedIn();
            if(isVipGoods && !isLogined){
                isHide = true;//未登录时会员商品隐藏
            }else if((isVipGoods && isLogined) || !isVipGoods){
                isHide = PriceFormatter.compareAmounts(priceStr, str_mprice) == 0;//没有价格差，都隐藏掉
            }else {
                isHide = false;
            }
            
        }
        mPriceView.setVisibility(isHide ? GONE : VISIBLE);
    }

    public void setItemCartView(CartItemView listener) {
        this.itemCartListener = listener;
    }

    /**
     * State 0 shows the quantity and hides the out-of-stock label, and state 3 does the reverse.
     * Any other value leaves both labels unchanged.
     */
    public void setState(int state) {
        if (state == 0) {
            countView.setVisibility(VISIBLE);
            noStockView.setVisibility(GONE);
        } else if (state == 3) {
            countView.setVisibility(GONE);
            noStockView.setVisibility(VISIBLE);
        }
    }
}
