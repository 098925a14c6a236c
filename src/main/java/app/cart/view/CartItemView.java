/*
 * Shopping-cart row that inflates item_shopcart and shows an ItemGoodCartEntity in one of two
 * panels inside a ViewSwitcher. States 0 and 3 use the info panel, and states 1 and 2 use the edit
 * panel. setData binds the entity and then calls updateState. updateState adjusts the state
 * against stock, swaps panels, sets the background level and writes the state back to the entity.
 * Checkbox toggles post a CartOperation through EventBus using the holder given by setHolder, and
 * thumbnail taps open the goods detail screen.
 */
package app.cart.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.order.cart.CartOperation;
import com.brivivio.mo2o.core_model.order.cart.ItemGoodCartEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.ui.widget.cart.CartEditView;
import com.brivivio.mo2o.ui.widget.cart.CartInfosView;

import app.util2.EventBus;

/**
 * 购物车商品item
 */
public class CartItemView extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public CheckBox checkBox;
    public ImageView thumbView;
    public View boxView;

    public CartInfosView infosView;
    public CartEditView editView;

    public ViewSwitcher viewSwitcher;


    /**
     * Last applied state; updateState compares against it to skip redundant panel swaps when not
     * sliding.
     */
    public int state = 0;
    public RecyclerView.ViewHolder holder = null;
    public ItemGoodCartEntity cartItem;

    public CartItemView(Context context) {
        this(context, null);
    }

    public CartItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called once from the three-argument constructor, which the other two constructors delegate
     * to; inflation attaches directly to this layout.
     */
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_shopcart, this, true);

        boxView = findViewById(R.id.item_cart_box);
        checkBox = (CheckBox) findViewById(R.id.chb_item_cart);
        thumbView = (ImageView) findViewById(R.id.img_item_cart);
        infosView = (CartInfosView) findViewById(R.id.infos_item_cart);
        editView = (CartEditView) findViewById(R.id.edit_item_cart);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.vs_item_cart);

        infosView.setItemCartView(this);
        editView.setItemCartView(this);

        thumbView.setOnClickListener(this);
    }

    /**
     * 设置状态
     *
     * @param slide 是否使用滑动动画切换
     */
    public void updateState(int state, boolean slide) {
        // 数量超过库存时使用状态3，否则使用状态0
        try {
            // Example: number "5" with product_number "3" turns a requested 0 into 3; with "3" and
            // "3" a requested 3 becomes 0. If either string is not an integer, the exception is
            // caught and the requested state stands.
            if (state == 0) {
                if (Integer.parseInt(cartItem.getNumber()) > Integer.parseInt(cartItem.getProduct_number())) {
                    state = 3;
                }
            } else if (state == 3) {
                if (Integer.parseInt(cartItem.getNumber()) <= Integer.parseInt(cartItem.getProduct_number())) {
                    state = 0;
                }
            }
        } catch (Exception e) {

        }
        // Without animation and with no state change, only the current panel's data is refreshed;
        // the switcher, background and stored state stay as they are.
        if (!slide) {
            if (this.state == state) {
                if (state == 0 || state == 3) {
                    infosView.setData(cartItem);
                } else if (state == 1 || state == 2) {
                    editView.setData(cartItem);
                }
                return;
            }
            // Clearing both animations makes the swap below instant rather than replaying a slide
            // set by an earlier call.
            viewSwitcher.setInAnimation(null);
            viewSwitcher.setOutAnimation(null);

        } else {
            viewSwitcher.setInAnimation(getContext(), R.anim.slide_in_right_a);
            viewSwitcher.setOutAnimation(getContext(), R.anim.slide_out_left_a);
        }


        if (state == 0 || state == 3) {
            infosView.setData(cartItem);
            viewSwitcher.setDisplayedChild(viewSwitcher.indexOfChild(infosView));
            infosView.bringToFront();
            infosView.setState(state);
        } else if (state == 1 || state == 2) {
            editView.setData(cartItem);
            viewSwitcher.setDisplayedChild(viewSwitcher.indexOfChild(editView));
            editView.bringToFront();
            editView.setState(state);
        }

        Drawable bgDrawable = boxView.getBackground();
        // The state is used as the drawable level, so a level-based background can differ per
        // state; values of 4 and above are not applied.
        if (bgDrawable != null & state < 4) {
            bgDrawable.setLevel(state);
        }
        this.state = state;
        cartItem.setState(state);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        cartItem.setSelect(isChecked);
        CartOperation operation = new CartOperation();
        operation.setType(2);
        // A type 2 operation carrying the row's current adapter position, posted after the
        // entity's select flag is already updated.
        operation.setIndex(holder.getAdapterPosition());
        EventBus.post2(CartOperation.class, operation);
    }

    @Override
    public void onClick(View v) {
        GoodsDetailActivity.startFromProductSn(getContext(), cartItem.getProduct_sn(), cartItem.getGoods_id(), cartItem.getImg_color());
    }

    public void setData(ItemGoodCartEntity cartItem) {
        this.cartItem = cartItem;
        ImageLoader.display(thumbView, cartItem.getThumb_url());
        // Detaching the listener while checking from data keeps binding or recycling a row from
        // posting a selection event.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(cartItem.isSelect());
        checkBox.setOnCheckedChangeListener(this);
        updateState(cartItem.getState(), cartItem.isCanScroll());
        // canScroll requests the slide once; clearing it means the next bind of the same entity
        // switches without animation.
        cartItem.setCanScroll(false);
    }

    public void setHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        editView.setHolder(holder);
    }
}
