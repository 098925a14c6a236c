/*
 * Base binding for a wallet header layout. Its constructor only sets up ViewDataBinding with the
 * given component, root and observable field count.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;
import com.brivivio.mo2o.ui.widget.EmptyView;

public abstract class WalletHeaderBaseBinding extends ViewDataBinding {

    /**
     * Callers must supply the views in this order. Two of them are plain TextViews, so a swap
     * would still compile.
     */
    public WalletHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionText
        , EmptyView emptyView
        , LinearLayout contentLayout
        , TextView serialNumberText
        , TextView statusText
        , BaseStrTextView balanceText
        , AutoLayoutView adLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
