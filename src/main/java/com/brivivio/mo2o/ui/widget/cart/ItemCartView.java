/*
 * Renders one shopping-cart row that switches between an info panel and an edit panel inside a
 * ViewSwitcher, driven by the state stored on the cart entity. setData caches the entity, restores
 * the checkbox without firing its listener, then calls setState. setState corrects normal versus
 * out-of-stock from quantity and stock, swaps panels with or without a slide animation, sets the
 * background drawable level and writes the final state back to the entity. setHolder must be
 * called before the checkbox can be toggled, because onCheckedChanged reads the adapter position
 * from the holder.
 */
package com.brivivio.mo2o.ui.widget.cart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.order.cart.CartOperation;
import com.brivivio.mo2o.core_model.order.cart.ItemGoodCartEntity;

import java.util.HashMap;

public class ItemCartView extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * These row state values double as background drawable levels in setState.
     */
    public static final int ITEM_NOM = 0;
    public static final int ITEM_EDIT = 1;
    public static final int ITEM_EDIT_SIG = 2;
    public static final int ITEM_NOKC = 3;

    CartInfosView cartInfosView;
    CartEditView cartEditView;
    ViewSwitcher vs;

    ImageView img;
    CheckBox chb;
    View boxItem;

    String priceStr;
    String mPriceStr;
    boolean isNormalGood;
    ItemGoodCartEntity itemGoodCart;
    /**
     * This is the state last shown, starting at 0. A first setState with a normal state and no
     * scroll therefore only refreshes the info panel's data.
     */
    int state = 0;

    RecyclerView.ViewHolder holder = null;

    public ItemCartView(Context context) {
        this(context, null);
    }

    public ItemCartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_shopcart, this, true);
        boxItem = findViewById(R.id.item_cart_box);
        chb = (CheckBox) findViewById(R.id.chb_item_cart);
        img = (ImageView) findViewById(R.id.img_item_cart);
        cartInfosView = (CartInfosView) findViewById(R.id.infos_item_cart);
        cartEditView = (CartEditView) findViewById(R.id.edit_item_cart);
        vs = (ViewSwitcher) findViewById(R.id.vs_item_cart);

        img.setOnClickListener(this);
    }


    public void setData(ItemGoodCartEntity itemGoodCart) {
        this.itemGoodCart = itemGoodCart;
        GlideUtil.loadImage(itemGoodCart.getThumb_url(), img);

        isNormalGood = itemGoodCart.getGoods_type().equals("1");
        String price = itemGoodCart.getPrice();
        String integral = itemGoodCart.getIntegral();
        priceStr = PriceUtil.getShowPrice(price, integral);
        String marketPrice = itemGoodCart.getMarket_price();
        mPriceStr = PriceUtil.formatPrice(marketPrice);
        /**
         * 避免onCheckedChanged 被调用
         */
        chb.setOnCheckedChangeListener(null);
        chb.setChecked(itemGoodCart.isSelect());
        chb.setOnCheckedChangeListener(this);
        setState(itemGoodCart.getState(), itemGoodCart.isCanScroll());
        // The scroll flag is consumed after one use, so binding the same entity again later
        // changes panels without animation.
        itemGoodCart.setCanScroll(false);
    }

    public void setState(int state, boolean scroll) {
        //balance 0-->3 ,3-->0
        if (state == ITEM_NOM) {
            try {
                int number = Integer.parseInt(itemGoodCart.getNumber());
                int product_number = Integer.parseInt(itemGoodCart.getProduct_number());
                if (number > product_number) {
                    state = ITEM_NOKC;
                }
            } catch (Exception e) {
            }
        } else if (state == ITEM_NOKC) {
            try {
                int number = Integer.parseInt(itemGoodCart.getNumber());
                int product_number = Integer.parseInt(itemGoodCart.getProduct_number());
                if (number <= product_number) {
                    state = ITEM_NOM;
                }
            } catch (Exception e) {
            }
        }

        if (!scroll) {
            //state一样，只是更新数据
            if (this.state == state) {
                if (state == ITEM_NOM || state == ITEM_NOKC) {
                    cartInfosView.setData(itemGoodCart);
                } else if (state == ITEM_EDIT || state == ITEM_EDIT_SIG) {
                    cartEditView.setData(itemGoodCart);
                }
                return;
            } else {
                // Clearing the animations makes a state change during rebinding appear at once,
                // with no slide.
                vs.setInAnimation(null);
                vs.setOutAnimation(null);
            }
        } else {
            vs.setInAnimation(getContext(), R.anim.slide_in_right_a);
            vs.setOutAnimation(getContext(), R.anim.slide_out_left_a);
        }
        if (state == ITEM_NOM || state == ITEM_NOKC) {
            //显示信息区
            cartInfosView.setData(itemGoodCart);
            vs.setDisplayedChild(vs.indexOfChild(cartInfosView));
            cartInfosView.bringToFront();
            cartInfosView.setState(state);
        } else if (state == ITEM_EDIT || state == ITEM_EDIT_SIG) {
            //显示编辑区
            cartEditView.setData(itemGoodCart);
            vs.setDisplayedChild(vs.indexOfChild(cartEditView));
            cartEditView.bringToFront();
            cartEditView.setState(state);
        }
        /**
         * 设置变色
         */
        Drawable drawable = boxItem.getBackground();
        // Only levels 0 to 3 are applied, and only when a background exists, so a level-list
        // background can pick a look per state.
        boolean canSetDraw = state < 4;
        canSetDraw = canSetDraw & (drawable != null);
        if (canSetDraw) {
            drawable.setLevel(state);
        }
        // Storing the state on the entity lets a recycled row show the same panel when the entity
        // is bound again.
        this.state = state;
        itemGoodCart.setState(state);
    }

    @Override
    public void onClick(View v) {
        // Opens goods detail with the fixed source type "4" plus the item's product, goods and
        // colour identifiers.
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsFromType", "4");
        params.put("productSn", itemGoodCart.getProduct_sn());
        params.put("goodsIndexId", itemGoodCart.getGoods_id());
        params.put("colorIndexId", itemGoodCart.getImg_color());
        MainApplicationUtil.getActivityJumpManager().gotoGoodsDetail(getContext(), params);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The selection is saved on the entity first. Then a type-2 CartOperation carrying this
        // row's adapter position is broadcast through NotifyManager so listeners can update the
        // cart.
        itemGoodCart.setSelect(isChecked);
        CartOperation cartOperation = new CartOperation();
        cartOperation.setType(2);
        cartOperation.setIndex(holder.getAdapterPosition());
        NotifyManager.notifyUpdate(CartOperation.class, cartOperation);
    }

    /**
     * The same holder is passed to the edit panel, so both parts of the row refer to one adapter
     * position.
     */
    public void setHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        cartEditView.setHolder(holder);
    }

}
