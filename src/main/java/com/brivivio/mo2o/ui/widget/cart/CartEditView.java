/*
 * Edit-mode row for one cart item. It shows colour, size and stock, and lets the user change the
 * quantity, remove the item or tap the clone button. Quantity changes and removals are not applied
 * here. They are posted as CartOperation events that carry the row's adapter position, so
 * setHolder must be called before either can fire. setData binds the item and attaches the
 * quantity listener again.
 */
package com.brivivio.mo2o.ui.widget.cart;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.NumberPickView;
import com.brivivio.mo2o.core_model.order.cart.CartOperation;
import com.brivivio.mo2o.core_model.order.cart.ItemGoodCartEntity;

import app.cart.view.CartItemView;
import app.util2.EventBus;

/**
 * 购物车单个商品显示控件--编辑模式
 */
public class CartEditView extends RelativeLayout implements View.OnClickListener, NumberPickView.OnCountChangeListener {
    public TextView colorView;
    public TextView sizeView;
    public TextView cloneButton;
    public TextView stockView;
    public TextView mPriceView;
    public NumberPickView numberPicker;
    public View removeButton;
    public ItemGoodCartEntity entity;
    public RecyclerView.ViewHolder holder = null;
    public CartItemView itemCartListener;


    public CartEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    @Override
    public void onCountChanged() {
        int count = numberPicker.getCount();
        String oldCount =entity.getNumber();
        // The picker count is compared as a string with the item's stored number, so a count equal
        // to it posts nothing.
        if (oldCount.equals(String.valueOf(count))) return;
        // Debounces edits: each change cancels the pending update and schedules a new one 500 ms
        // later. Tapping from 2 to 3 to 4 within half a second therefore sends a single update,
        // with 4.
        removeCallbacks(updateRunnable);
        postDelayed(updateRunnable,500);
    }


    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            int count = numberPicker.getCount();
            // Writes the new count into the bound item as a string, then posts an operation of
            // type 3 for this row.
            entity.setTcount(String.valueOf(count));
            CartOperation operation = new CartOperation();
            operation.setType(3);
            // getAdapterPosition returns RecyclerView.NO_POSITION when the holder is no longer
            // bound to a position.
            operation.setIndex(holder.getAdapterPosition());
            EventBus.post2(CartOperation.class, operation);
        }
    };

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_cart_edit, this, true);
        colorView = (TextView) findViewById(R.id.txt_goods_color);
        sizeView = (TextView) findViewById(R.id.txt_goods_size);
        TextView priceView = (TextView) findViewById(R.id.price_item_cart);
        mPriceView = (TextView) findViewById(R.id.mprice_item_cart);
        stockView = (TextView) findViewById(R.id.kc_item_cart);
        cloneButton = (TextView) findViewById(R.id.btn_clone_item_cart);
        removeButton = findViewById(R.id.btn_remove_item_cart);
        View mPriceBtn = findViewById(R.id.mprice_box_item_cart);
        numberPicker = (NumberPickView) findViewById(R.id.countpick_item_cart);
        // setFlags replaces the paint's flags, leaving only strike-through and anti-aliasing on
        // the market price.
        mPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        cloneButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_remove_item_cart) {
            CartOperation operation = new CartOperation();
            // Type 1 is the operation posted for the remove button, addressed by the row's current
            // adapter position.
            operation.setType(1);
            operation.setIndex(holder.getAdapterPosition());
            EventBus.post2(CartOperation.class, operation);
        } else if (id == R.id.btn_clone_item_cart) {
            itemCartListener.updateState(0, true);
        }
    }

    public void setData(ItemGoodCartEntity entity) {
        this.entity = entity;
        // The listener is detached while the limits and count are set, so binding schedules no
        // update. It is attached again at the end.
        numberPicker.setOnCountChangeListener(null);
        colorView.setText(entity.getColorStr());
        sizeView.setText(entity.getSizeStr());
        stockView.setText(entity.getProduct_number());
        // The stock string becomes the maximum count. Integer.parseInt throws
        // NumberFormatException if that string is not a whole number.
        numberPicker.setMaxCount(Integer.parseInt(entity.getProduct_number()));
        numberPicker.setMinCount(1);
        numberPicker.setCount(entity.getNumber());
        numberPicker.setOnCountChangeListener(this);
    }

    public void setHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    public void setItemCartView(CartItemView listener) {
        this.itemCartListener = listener;
    }

    public void setState(int state) {
        // State 2 shows the clone button and state 1 hides it. Any other value leaves it as it is.
        if (state == 2) {
            cloneButton.setVisibility(VISIBLE);
        } else if (state == 1) {
            cloneButton.setVisibility(GONE);
        }
    }
}
