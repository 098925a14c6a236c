/*
 * Abstract holder for the views of a shop payment screen: layouts for pay type, coupon, address
 * and goods, shop name and avatar, price views, and text views for remark, time, order number,
 * status, count and hint. A subclass passes thirty-three views in a fixed order, and each field
 * takes the argument of the same name. bindShopPay is left to subclasses to fill those views from
 * a ShopPayEntity, and the public shopPay field holds an entity alongside them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.CircleImageView;

import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.core_model.shoppay.ShopPayEntity;

public abstract class ShopPayBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final RelativeLayout payTypeLayout;
    public final RelativeLayout couponLayout;
    public final TextView priceLabel;
    public final RelativeLayout addressLayout;
    public final CircleImageView shopAvatar;
    public final ImageView shopLogo;
    public final ImageView payIcon;
    public final ImageView couponIcon;
    public final LinearLayout goodsLayout;
    public final BaseStrTextView goodsName;
    /**
     * goodsPrice, freightPrice and discountPrice are PriceW3TextView while totalPrice is a
     * PriceW6TextView, so the total cannot be passed in a W3 slot by mistake.
     */
    public final PriceW3TextView goodsPrice;
    public final PriceW3TextView freightPrice;
    public final PriceW6TextView totalPrice;
    public final TextView remarkText;
    public final BaseStrTextView shopName;
    public final PriceW3TextView discountPrice;
    public final TextView timeText;
    public final TextView orderNoText;
    public final TextView statusText;
    public final TextView countText;
    public final TextView hintText;
    /**
     * Public and mutable; this class never assigns it, so it stays null until a subclass or caller
     * sets it.
     */
    public ShopPayEntity shopPay;

    /**
     * Many arguments share a type, ten ImageView and ten TextView among them, so the compiler
     * cannot catch two of them swapped; keep call sites in the order declared here.
     */
    public ShopPayBinding(Object bindingComponent, View root_view, int localFieldCount
            , LinearLayout rootLayout
            , FrameLayout bottomLayout
            , RelativeLayout payTypeLayout
            , RelativeLayout couponLayout
            , TextView priceLabel
            , RelativeLayout addressLayout
            , CircleImageView shopAvatar
            , ImageView bottomDivider
            , ImageView topDivider
            , ImageView topIcon
            , ImageView shopLogo
            , ImageView payIcon
            , ImageView goodsLogo
            , ImageView couponIcon
            , LinearLayout goodsLayout
            , BaseStrTextView goodsName
            , PriceW3TextView goodsPrice
            , PriceW3TextView freightPrice
            , PriceW6TextView totalPrice
            , TextView remarkText
            , TextView remarkLabel
            , TextView priceHint
            , TextView discountLabel
            , BaseStrTextView shopName
            , PriceW3TextView discountPrice
            , TextView timeText
            , TextView orderNoText
            , TextView statusText
            , TextView countText
            , TextView hintText
            , ImageView dateIcon
            , ImageView noIcon
            , ImageView countIcon
    ) {
        super(bindingComponent, root_view, localFieldCount);
        this.rootLayout = rootLayout;
        this.payTypeLayout = payTypeLayout;
        this.couponLayout = couponLayout;
        this.priceLabel = priceLabel;
        this.addressLayout = addressLayout;
        this.shopAvatar = shopAvatar;
        this.shopLogo = shopLogo;
        this.payIcon = payIcon;
        this.couponIcon = couponIcon;
        this.goodsLayout = goodsLayout;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.freightPrice = freightPrice;
        this.totalPrice = totalPrice;
        this.remarkText = remarkText;
        this.shopName = shopName;
        this.discountPrice = discountPrice;
        this.timeText = timeText;
        this.orderNoText = orderNoText;
        this.statusText = statusText;
        this.countText = countText;
        this.hintText = hintText;
    }

    /**
     * The only abstract member here; each subclass decides how an entity's values reach the stored
     * views.
     */
    public abstract void bindShopPay(ShopPayEntity shopPay);

}
