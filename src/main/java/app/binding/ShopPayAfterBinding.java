/*
 * Declares an abstract binding for a layout that exposes sixteen views as public final fields and
 * holds one layout variable, mEntity. The constructor passes the binding component, root and local
 * field count to ViewDataBinding, then assigns each view field from its same-named argument.
 * mEntity is not touched there and stays null until assigned, as the concrete setEntity does. A
 * concrete subclass decides which of the entity's values reach which views when bindings run.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.DrawableTextView;
import appframe.view.LockedListView;

import com.brivivio.mo2o.common.view.PriceW6TextView;
import com.brivivio.mo2o.core_model.shoppay.ShopPayAfterEntity;
import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class ShopPayAfterBinding extends ViewDataBinding {
    public final NormalHeaderView header;
    public final ImageView imgShopPaySucPaymentMode;
    public final LockedListView listView;
    public final LinearLayout llCencelHeader;
    public final LinearLayout llPoint;
    public final LinearLayout llSecHeader;
    public final PullRefreshLayout pullLayout;
    public final ScrollView scrollerView;
    public final TextView txtAmountName;
    public final TextView txtFirstReduction;
    public final PriceW6TextView txtPaymentAmount;
    public final TextView txtPaymentNo;
    public final TextView txtPoint;
    public final DrawableTextView txtReceiveAward;
    public final TextView txtStoreName;
    public final EmptyView viewEmpty;
    /**
     * Unlike the views, this field is not final and may be replaced; setEntity is the path that
     * also flags a rebind.
     */
    public ShopPayAfterEntity mEntity;

    public ShopPayAfterBinding(Object _bindingComponent, View _root, int _localFieldCount, NormalHeaderView header, ImageView imgShopPaySucPaymentMode, LockedListView listView, LinearLayout llCencelHeader, LinearLayout llPoint, LinearLayout llSecHeader, PullRefreshLayout pullLayout, ScrollView scrollerView, TextView txtAmountName, TextView txtFirstReduction, PriceW6TextView txtPaymentAmount, TextView txtPaymentNo, TextView txtPoint, DrawableTextView txtReceiveAward, TextView txtStoreName, EmptyView viewEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.imgShopPaySucPaymentMode = imgShopPaySucPaymentMode;
        this.listView = listView;
        this.llCencelHeader = llCencelHeader;
        this.llPoint = llPoint;
        this.llSecHeader = llSecHeader;
        this.pullLayout = pullLayout;
        this.scrollerView = scrollerView;
        this.txtAmountName = txtAmountName;
        this.txtFirstReduction = txtFirstReduction;
        this.txtPaymentAmount = txtPaymentAmount;
        this.txtPaymentNo = txtPaymentNo;
        this.txtPoint = txtPoint;
        this.txtReceiveAward = txtReceiveAward;
        this.txtStoreName = txtStoreName;
        this.viewEmpty = viewEmpty;
    }

    /**
     * Overridden to store the entity and flag a rebind, so the bound texts pick up its values.
     */
    public abstract void setEntity(ShopPayAfterEntity entity);
}
